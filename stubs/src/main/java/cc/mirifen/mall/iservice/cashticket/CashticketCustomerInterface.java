package cc.mirifen.mall.iservice.cashticket;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.mall.entity.cashticket.CashticketGetVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CashticketCustomerInterface {

    PageInfo<CashticketGetVo> getCustomerCashticketList(String ticketBatchId, String start, String end, String customerId, Integer status, Integer pageSize, Integer currentPage);

    PageInfo<CashticketGetVo> getCashticketGetList(PageForm pageForm, String ticketBatchId, String ticketNo, Integer status);
}
