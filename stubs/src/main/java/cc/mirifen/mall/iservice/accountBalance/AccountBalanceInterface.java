package cc.mirifen.mall.iservice.accountBalance;

import cc.mirifen.balance.dto.BalanceChangeDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface AccountBalanceInterface {
    BaseJsonVo<BalanceChangeDTO> refundCharge(String customerId, String orderMainNo, String operator);
}
