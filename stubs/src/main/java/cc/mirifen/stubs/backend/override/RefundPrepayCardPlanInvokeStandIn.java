package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.prepay.PrepayCardDetailVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: a card order's remaining plans (status 0) and their price, and one plan's price.
 */
public class RefundPrepayCardPlanInvokeStandIn {

    private final BackendStore store;

    public RefundPrepayCardPlanInvokeStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo getCardInfo(String orderMainNo) {
        List<PrepayCardDetailVo> plans = store.find(PrepayCardDetailVo.class, Collections.<String, Object>singletonMap("orderMainNo", orderMainNo));
        if (plans.isEmpty()) {
            return BaseJsonVo.error("没有奶卡计划");
        }
        int remain = 0;
        for (PrepayCardDetailVo plan : plans) {
            remain += Integer.valueOf(0).equals(plan.getStatus()) ? 1 : 0;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("remainCount", remain);
        info.put("perPrice", plans.get(0).getPrice().doubleValue());
        return BaseJsonVo.success(info);
    }

    public BaseJsonVo getOrderPlanDetail(Integer id) {
        List<PrepayCardDetailVo> plans = store.find(PrepayCardDetailVo.class, Collections.<String, Object>singletonMap("id", id));
        return plans.isEmpty() ? BaseJsonVo.error("计划不存在:" + id) : BaseJsonVo.success(plans.get(0).getPrice());
    }
}
