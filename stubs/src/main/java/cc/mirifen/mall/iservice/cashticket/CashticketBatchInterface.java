package cc.mirifen.mall.iservice.cashticket;

import cc.mirifen.active.form.cash.CashticketBatchQuaryForm;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.cashticket.CashticketBatchEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CashticketBatchInterface {

    PageInfo<CashticketBatchEntity> getCashticketBatchList(PageForm pageForm, CashticketBatchQuaryForm cashticketBatchQuaryForm, Integer platformGroupId);

    BaseJsonVo importCoupon(Integer platformGroupId);

    BaseJsonVo importCustomerCoupon();

    CashticketBatchEntity getCashticketBatch(String ticketBatchId);

    BaseJsonVo addCashticketBatch(CashticketBatchEntity cashticketBatchEntity);

    BaseJsonVo updateCashticketBatch(CashticketBatchEntity cashticketBatchEntity, String userId);

    BaseJsonVo saveCashticketBatch(CashticketBatchEntity cashticketBatchEntity);

    BaseJsonVo deleteCashticketBatch(String ticketBatchId);

    List<CashticketBatchEntity> getCashticketBatchForOption();

    PageInfo<CashticketBatchEntity> getCashticketBatchForOption(PageForm pageForm, Integer platformGroupId, String ticketBatchName);
}
