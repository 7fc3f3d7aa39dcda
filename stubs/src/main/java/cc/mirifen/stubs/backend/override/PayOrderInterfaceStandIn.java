package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.trade.OrderStatusEnum;
import cc.mirifen.common.enums.trade.RefundSourceEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.pay.PayInputEntity;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.mall.entity.trade.MallOrderPayEntity;
import cc.mirifen.mall.entity.trade.MallRefundEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Part of the back-end stand-in: a refund of a paid trade (the trade number is the main order
 * number) keeps the refund bill as passed and sets the order (and its sub-orders) to REFUNDED.
 */
public class PayOrderInterfaceStandIn {

    private final BackendStore store;

    public PayOrderInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo payRefund(PayInputEntity inputEntity, String platformId, String tradeNo, String refundBillNo, BigDecimal payAmount,
                                BigDecimal refundAmount, String customerId, String sign, boolean isCms) {
        MallOrderMainEntity order = MallOrderMainInterfaceStandIn.order(store, tradeNo, customerId);
        if (order == null || store.find(MallOrderPayEntity.class, Where.of("orderMainNo", tradeNo)).isEmpty()) {
            return BaseJsonVo.error("交易不存在");
        }
        MallRefundEntity refund = new MallRefundEntity();
        refund.setRefundId(refundBillNo);
        refund.setOrderMainNo(tradeNo);
        refund.setReturnAmount(refundAmount);
        refund.setFactReturnAmount(refundAmount);
        refund.setStatus(1);
        refund.setSource(isCms ? RefundSourceEnum.cms.name() : null);
        refund.setCreateTime(new Date());
        store.save(refund);
        return MallOrderMainInterfaceStandIn.setStatus(store, order, OrderStatusEnum.REFUNDED.getValue());
    }
}
