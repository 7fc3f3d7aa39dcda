package cc.mirifen.stubs.backend.override;

import cc.mirifen.balance.dto.BalanceChangeDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Part of the back-end stand-in: a customer's balance is the sum of their stored balance changes;
 * a manual increase (also the temp one) or reduction adds a change (a reduction may not exceed the balance).
 */
public class BalanceAccountInvokeStandIn {

    private final BackendStore store;

    public BalanceAccountInvokeStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo getUserBalance(String customerId) {
        return BaseJsonVo.success(balance(store, customerId));
    }

    public BaseJsonVo getUserBalanceDetail(String customerId) {
        return BaseJsonVo.success(changes(store, customerId));
    }

    public BaseJsonVo increaseManual(String customerId, BigDecimal amount, String operator, String detailSubTypeDesc) {
        if (amount == null || amount.signum() <= 0) {
            return BaseJsonVo.error("金额必须大于0");
        }
        return BaseJsonVo.success(change(store, customerId, null, amount, operator, detailSubTypeDesc));
    }

    /** 同 increaseManual，备注记为说明 */
    public BaseJsonVo increaseManualTemp(String customerId, BigDecimal amount, String operator, String remark) {
        return increaseManual(customerId, amount, operator, remark);
    }

    public BaseJsonVo reduceManual(String customerId, BigDecimal amount, String operator, String detailSubTypeDesc) {
        if (amount == null || amount.signum() <= 0) {
            return BaseJsonVo.error("金额必须大于0");
        }
        if (balance(store, customerId).compareTo(amount) < 0) {
            return BaseJsonVo.error("余额不足");
        }
        return BaseJsonVo.success(change(store, customerId, null, amount.negate(), operator, detailSubTypeDesc));
    }

    static List<BalanceChangeDTO> changes(BackendStore store, String customerId) {
        return store.find(BalanceChangeDTO.class, Collections.<String, Object>singletonMap("customerId", customerId));
    }

    static BigDecimal balance(BackendStore store, String customerId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (BalanceChangeDTO change : changes(store, customerId)) {
            sum = sum.add(change.getStoreBalanceChange());
        }
        return sum;
    }

    static BalanceChangeDTO change(BackendStore store, String customerId, String orderMainNo, BigDecimal amount, String operator, String desc) {
        BalanceChangeDTO change = new BalanceChangeDTO();
        change.setCustomerId(customerId);
        change.setOrderMainNo(orderMainNo);
        change.setStoreBalanceChange(amount);
        change.setOperator(operator);
        change.setDetailSubTypeDesc(desc);
        change.setCreateTime(new Date());
        return (BalanceChangeDTO) store.save(change);
    }
}
