package cc.mirifen.active.iservice.luckydraw;

import cc.mirifen.active.entity.luckydraw.ActiveLuckyDrawPrizeEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveLuckyDrawPrizeInterface {

    List<ActiveLuckyDrawPrizeEntity> luckyDrawPrizeList(String luckyDrawId);

    BaseJsonVo<ActiveLuckyDrawPrizeEntity> getLuckyDrawPrize(String id);

    BaseJsonVo addLuckyDrawPrize(ActiveLuckyDrawPrizeEntity prizeEntity);

    BaseJsonVo deleteLuckyDrawPrize(String id);
}
