package cc.mirifen.apiinvoke.mall;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the apiinvoke service's card plan refund calls (outside code), served by the back-end stand-in.
 */
public interface RefundPrepayCardPlanInvoke {
    BaseJsonVo getCardInfo(String orderMainNo);

    BaseJsonVo getOrderPlanDetail(Integer id);
}
