package cc.mirifen.mall.service.cashticket.cashRule;

import cc.mirifen.mall.entity.cashticket.CashRuleSearchVo;
import cc.mirifen.mall.entity.common.MallSelectDataVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CashRuleContext {

    List<MallSelectDataVo> getCashRuleItemList(CashRuleSearchVo cashRuleSearchVo);

    List<MallSelectDataVo> getSelectCashRuleItemList(CashRuleSearchVo cashRuleSearchVo);
}
