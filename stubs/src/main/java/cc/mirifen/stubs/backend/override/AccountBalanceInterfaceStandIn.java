package cc.mirifen.stubs.backend.override;

import cc.mirifen.balance.dto.BalanceChangeDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.math.BigDecimal;

/**
 * Part of the back-end stand-in: refunding a stored-value charge takes back what the order charged
 * (the sum of the customer's changes for that order), when the balance still holds it; the answer
 * carries the amount refunded.
 */
public class AccountBalanceInterfaceStandIn {

    private final BackendStore store;

    public AccountBalanceInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo<BalanceChangeDTO> refundCharge(String customerId, String orderMainNo, String operator) {
        BigDecimal charged = BigDecimal.ZERO;
        for (BalanceChangeDTO change : BalanceAccountInvokeStandIn.changes(store, customerId)) {
            if (orderMainNo != null && orderMainNo.equals(change.getOrderMainNo())) {
                charged = charged.add(change.getStoreBalanceChange());
            }
        }
        if (charged.signum() <= 0) {
            return BaseJsonVo.error("没有可退的充值");
        }
        if (BalanceAccountInvokeStandIn.balance(store, customerId).compareTo(charged) < 0) {
            return BaseJsonVo.error("余额不足，不能退充值");
        }
        BalanceChangeDTO refund = BalanceAccountInvokeStandIn.change(store, customerId, orderMainNo, charged.negate(), operator, "储值退款");
        refund.setStoreBalanceChange(charged);
        return BaseJsonVo.success(refund);
    }
}
