package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.trade.OrderStatusEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: cancelling a customer's order sets it (and its sub-orders) to CANCELED.
 */
public class MallTradeInterfaceStandIn {

    private final BackendStore store;

    public MallTradeInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo<MallOrderMainEntity> cancelCustomerOrder(String customerId, String orderMainNo, int cancelType) {
        MallOrderMainEntity order = MallOrderMainInterfaceStandIn.order(store, orderMainNo, customerId);
        if (order == null) {
            return BaseJsonVo.error("订单不存在");
        }
        return MallOrderMainInterfaceStandIn.setStatus(store, order, OrderStatusEnum.CANCELED.getValue());
    }
}
