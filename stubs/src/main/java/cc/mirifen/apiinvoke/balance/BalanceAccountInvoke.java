package cc.mirifen.apiinvoke.balance;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.math.BigDecimal;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface BalanceAccountInvoke {

    BaseJsonVo increaseManualTemp(String customerId, BigDecimal amount, String operator, String remark);
}
