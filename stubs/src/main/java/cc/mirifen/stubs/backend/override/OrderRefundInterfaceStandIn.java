package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.CheckRefundPayDetailVo;
import cc.mirifen.mall.entity.trade.MallRefundEntity;
import cc.mirifen.mall.entity.trade.OrderRefundApplyVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Part of the back-end stand-in: refund bills. An application becomes a refund (status 0); passing
 * it sets status 1 and the fact amount (the checked details' sum, else the applied amount); fail
 * and cancel set status 2 and 3. Only a refund in status 0 can be handled.
 */
public class OrderRefundInterfaceStandIn {

    private final BackendStore store;

    public OrderRefundInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo createRefundBill(OrderRefundApplyVo refundApplyVo, boolean isMilkFlag) {
        if (refundApplyVo.getReturnAmount() == null || refundApplyVo.getReturnAmount().signum() <= 0) {
            return BaseJsonVo.error("退款金额必须大于0");
        }
        MallRefundEntity refund = new MallRefundEntity();
        refund.setOrderMainNo(refundApplyVo.getOrderMainNo());
        refund.setOrderNo(refundApplyVo.getOrderNo());
        refund.setRefundOrderType(refundApplyVo.getRefundOrderType());
        refund.setReason(refundApplyVo.getReason());
        refund.setReturnAmount(refundApplyVo.getReturnAmount());
        refund.setSource(refundApplyVo.getSourceEnum() == null ? null : refundApplyVo.getSourceEnum().name());
        refund.setOperator(refundApplyVo.getOperator());
        refund.setRemark(refundApplyVo.getRemark());
        refund.setStatus(0);
        refund.setCreateTime(new Date());
        return BaseJsonVo.success(store.save(refund));
    }

    public BaseJsonVo passOrderRefund(String refundId, String operator, List<CheckRefundPayDetailVo> payDetailVos) {
        MallRefundEntity refund = pending(refundId);
        if (refund == null) {
            return BaseJsonVo.error("退款单不存在或已处理");
        }
        BigDecimal amount = refund.getReturnAmount();
        if (payDetailVos != null && !payDetailVos.isEmpty()) {
            amount = BigDecimal.ZERO;
            for (CheckRefundPayDetailVo detail : payDetailVos) {
                amount = amount.add(detail.getFactReturnAmount());
            }
        }
        refund.setFactReturnAmount(amount);
        refund.setOperator(operator);
        refund.setStatus(1);
        return BaseJsonVo.success(store.save(refund));
    }

    public BaseJsonVo failOrderRefund(String refundId, String reason) {
        return close(refundId, reason, 2);
    }

    public BaseJsonVo cancelOrderRefund(String refundId, String reason) {
        return close(refundId, reason, 3);
    }

    /** 订单已通过的退款的实退金额之和 */
    public MallRefundEntity getReturnAmountSum(String orderMainNo) {
        BigDecimal sum = BigDecimal.ZERO;
        for (MallRefundEntity refund : store.find(MallRefundEntity.class, Collections.<String, Object>singletonMap("orderMainNo", orderMainNo))) {
            if (refund.getFactReturnAmount() != null && Integer.valueOf(1).equals(refund.getStatus())) {
                sum = sum.add(refund.getFactReturnAmount());
            }
        }
        MallRefundEntity result = new MallRefundEntity();
        result.setOrderMainNo(orderMainNo);
        result.setFactReturnAmount(sum);
        return result;
    }

    private BaseJsonVo close(String refundId, String reason, int status) {
        MallRefundEntity refund = pending(refundId);
        if (refund == null) {
            return BaseJsonVo.error("退款单不存在或已处理");
        }
        refund.setRemark(reason);
        refund.setStatus(status);
        return BaseJsonVo.success(store.save(refund));
    }

    private MallRefundEntity pending(String refundId) {
        List<MallRefundEntity> found = store.find(MallRefundEntity.class, Collections.<String, Object>singletonMap("refundId", refundId));
        return found.isEmpty() || !Integer.valueOf(0).equals(found.get(0).getStatus()) ? null : found.get(0);
    }
}
