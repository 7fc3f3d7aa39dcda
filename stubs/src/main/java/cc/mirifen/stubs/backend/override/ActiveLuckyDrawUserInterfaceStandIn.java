/*
 * Works on stored lucky-draw records. It marks a participant as a fixed winner or as having taken
 * a prize offline. It opens a draw by giving out each prize's count to participants in store
 * order, with fixed winners first. It builds the next period as a copy of the draw and its prizes.
 */
package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.entity.luckydraw.ActiveLuckyDrawEntity;
import cc.mirifen.active.entity.luckydraw.ActiveLuckyDrawPrizeEntity;
import cc.mirifen.active.entity.luckydraw.ActiveLuckyDrawUserEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the back-end stand-in: the lucky-draw participant calls that change stored records
 * (fixed winners, the draw itself, the next period, offline prize pickup).
 */
public class ActiveLuckyDrawUserInterfaceStandIn {

    private final BackendStore store;

    public ActiveLuckyDrawUserInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo setFixUser(Integer id) {
        ActiveLuckyDrawUserEntity user = Where.one(store, ActiveLuckyDrawUserEntity.class, "id", id);
        if (user == null) {
            return BaseJsonVo.error("参与记录不存在");
        }
        user.setFixUser(1);
        return BaseJsonVo.success(store.save(user));
    }

    public BaseJsonVo setLineOffTakeDrawSuccess(Integer id, String takeUser) {
        ActiveLuckyDrawUserEntity user = Where.one(store, ActiveLuckyDrawUserEntity.class, "id", id);
        if (user == null || user.getPrizeId() == null) {
            return BaseJsonVo.error("没有中奖记录");
        }
        user.setTakeStatus(1);
        user.setTakeUser(takeUser);
        return BaseJsonVo.success(store.save(user));
    }

    /** 开奖：按奖品的数量依次给参与者中奖，指定中奖的参与者在前 */
    public BaseJsonVo openLuckyDraw(String luckyDrawId) {
        ActiveLuckyDrawEntity draw = Where.one(store, ActiveLuckyDrawEntity.class, "id", luckyDrawId);
        if (draw == null) {
            return BaseJsonVo.error("抽奖不存在");
        }
        List<ActiveLuckyDrawUserEntity> users = new ArrayList<>();
        List<ActiveLuckyDrawUserEntity> others = new ArrayList<>();
        for (ActiveLuckyDrawUserEntity user : store.find(ActiveLuckyDrawUserEntity.class, Where.of("luckyDrawId", luckyDrawId))) {
            (Integer.valueOf(1).equals(user.getFixUser()) ? users : others).add(user);
        }
        users.addAll(others);
        List<Object> winners = new ArrayList<>();
        int next = 0;
        for (ActiveLuckyDrawPrizeEntity prize : store.find(ActiveLuckyDrawPrizeEntity.class, Where.of("luckyDrawId", luckyDrawId))) {
            int count = prize.getPrizeCount() == null ? 0 : prize.getPrizeCount();
            for (int i = 0; i < count && next < users.size(); i++, next++) {
                users.get(next).setPrizeId(prize.getId());
                winners.add(store.save(users.get(next)));
            }
        }
        draw.setStatus(1);
        draw.setOpenTime(new Date());
        store.save(draw);
        return BaseJsonVo.success(winners);
    }

    /** 下一期：复制抽奖及其奖品，期数加一 */
    public BaseJsonVo buildNextPeriod(String luckyDrawId) {
        ActiveLuckyDrawEntity draw = Where.one(store, ActiveLuckyDrawEntity.class, "id", luckyDrawId);
        if (draw == null) {
            return BaseJsonVo.error("抽奖不存在");
        }
        draw.setId(null);
        draw.setPeriod(draw.getPeriod() == null ? 2 : draw.getPeriod() + 1);
        draw.setStatus(0);
        draw.setOpenTime(null);
        ActiveLuckyDrawEntity next = (ActiveLuckyDrawEntity) store.save(draw);
        for (ActiveLuckyDrawPrizeEntity prize : store.find(ActiveLuckyDrawPrizeEntity.class, Where.of("luckyDrawId", luckyDrawId))) {
            prize.setId(null);
            prize.setLuckyDrawId(next.getId());
            store.save(prize);
        }
        return BaseJsonVo.success(next);
    }
}
