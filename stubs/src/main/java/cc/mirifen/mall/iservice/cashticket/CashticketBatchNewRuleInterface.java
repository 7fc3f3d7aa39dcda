package cc.mirifen.mall.iservice.cashticket;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.cashticket.CashticketBatchEntity;
import cc.mirifen.mall.entity.cashticket.CashticketBatchNewRuleVo;
import cc.mirifen.mall.form.cashticket.CashUseRuleForm;
import cc.mirifen.mall.form.cashticket.CashUseRuleItem;
import cc.mirifen.mall.form.cashticket.ProductCashQueryVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CashticketBatchNewRuleInterface {

    List<CashticketBatchEntity> getProductCashList(ProductCashQueryVo productCashQueryVo);

    PageInfo<CashticketBatchNewRuleVo> getCashticketBatchUseRuleList(PageForm pageForm, String ticketBatchId, Integer platformGroupId);

    List<CashticketBatchNewRuleVo> getCashRule(String ticketBatchId);

    BaseJsonVo saveCashRule(CashUseRuleForm cashUseRuleForm);

    BaseJsonVo saveCashRule(CashUseRuleItem cashUseRuleItem);

    BaseJsonVo saveCashRule(String ticketBatchId, Integer ruleType, Integer itemType, String ruleDetailId);

    BaseJsonVo deleteCashRule(Long id);

    BaseJsonVo deleteProductCashRule(String itemId, Integer itemType, Integer ruleType, String ticketBatchId);

    BaseJsonVo deleteCashRuleDetail(Long ruleDetailId, String ticketBatchId, Integer ruleType);
}
