package cc.mirifen.mall.iservice.cashticket;

import cc.mirifen.common.enums.cashticket.CashStatusEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CashticketInterface {

    BaseJsonVo setCashCache();

    void updateCashticketStatus(int ticketId, CashStatusEnum status);
}
