package cc.mirifen.apiinvoke.balance;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.math.BigDecimal;

/**
 * Stand-in for the balance service's account calls (outside code), served by the back-end stand-in.
 */
public interface BalanceAccountInvoke {
    BaseJsonVo getUserBalance(String customerId);

    BaseJsonVo getUserBalanceDetail(String customerId);

    BaseJsonVo increaseManual(String customerId, BigDecimal amount, String operator, String detailSubTypeDesc);

    BaseJsonVo reduceManual(String customerId, BigDecimal amount, String operator, String detailSubTypeDesc);

    BaseJsonVo increaseManualTemp(String customerId, BigDecimal amount, String operator, String remark);
}
