package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.trade.OrderStatusEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.reunion.OrderCoveryImportVo;
import cc.mirifen.mall.entity.reunion.ReunionOrderEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.List;
import java.util.function.Consumer;

/**
 * Part of the back-end stand-in: a reunion order is cancelled (status CANCELED), verified (its
 * verifier kept) or given a new arrive time; the recovery rows answer what the import stored.
 */
public class ReunionOrderInterfaceStandIn {

    private final BackendStore store;

    public ReunionOrderInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo cancelReunionOrder(Integer orderId) {
        return change(orderId, order -> order.setOrderStatus(OrderStatusEnum.CANCELED.getValue()));
    }

    public BaseJsonVo VerificationReunionOrder(Integer orderId, String verifyUser) {
        return change(orderId, order -> order.setVerifyUser(verifyUser));
    }

    public BaseJsonVo modifyReunionOrderArriveTime(Integer orderId, String arriveTime) {
        return change(orderId, order -> order.setArriveTime(arriveTime));
    }

    /** 导入的订单回收行 */
    public BaseJsonVo<List<OrderCoveryImportVo>> importOrderRecovery() {
        return BaseJsonVo.success(store.find(OrderCoveryImportVo.class, Where.of()));
    }

    /** 改动存下的订单，返回改后的订单；订单不存在时为错误 */
    private BaseJsonVo change(Integer orderId, Consumer<ReunionOrderEntity> change) {
        ReunionOrderEntity order = Where.one(store, ReunionOrderEntity.class, "orderId", orderId);
        if (order == null) {
            return BaseJsonVo.error("订单不存在");
        }
        change.accept(order);
        return BaseJsonVo.success(store.save(order));
    }
}
