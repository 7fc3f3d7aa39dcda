package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.enums.trade.OrderStatusEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallOrderEntity;
import cc.mirifen.mall.entity.trade.MallOrderFailsEntity;
import cc.mirifen.mall.entity.trade.MallOrderSyncInfoEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the back-end stand-in: recording a sync attempt or a failed order stores it. The OMS sync
 * calls answer the stored OMS sync records (sync name "OMS") of the order given (its main and
 * sub-order numbers), an error for an unknown order; without an order, all OMS sync records.
 */
public class MallOrderSyncInfoInterfaceStandIn {

    private static final String OMS = "OMS";

    private final BackendStore store;

    public MallOrderSyncInfoInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo recordOrderFails(MallOrderFailsEntity fail) {
        return BaseJsonVo.success(store.save(fail));
    }

    public BaseJsonVo recordInfo(MallOrderSyncInfoEntity entity) {
        return BaseJsonVo.success(store.save(entity));
    }

    public BaseJsonVo batchSyncOrderToOMS(String orderMainNo) {
        return omsRecords(orderMainNo);
    }

    public BaseJsonVo omsOrderSyncStatus(String orderMainNo, OrderStatusEnum orderStatus) {
        return omsRecords(orderMainNo);
    }

    public BaseJsonVo omsOrderSyncStatus() {
        return BaseJsonVo.success(store.find(MallOrderSyncInfoEntity.class, Where.of("syncName", OMS)));
    }

    /** 订单（主订单号及其子订单号）的 OMS 同步记录 */
    private BaseJsonVo omsRecords(String orderMainNo) {
        if (MallOrderMainInterfaceStandIn.order(store, orderMainNo, null) == null) {
            return BaseJsonVo.error("订单不存在");
        }
        List<String> orderNos = new ArrayList<>();
        orderNos.add(orderMainNo);
        store.find(MallOrderEntity.class, Where.of("orderMainNo", orderMainNo)).forEach(sub -> orderNos.add(sub.getOrderNo()));
        return BaseJsonVo.success(store.find(MallOrderSyncInfoEntity.class, Where.of("orderNo", orderNos, "syncName", OMS)));
    }
}
