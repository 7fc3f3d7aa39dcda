package cc.mirifen.mall.iservice.shoppingcart;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.shoppingcart.MallShoppingRuleEntity;
import cc.mirifen.mall.entity.shoppingcart.MallShoppingRuleListVo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallShoppingRuleInterface {

    MallShoppingRuleEntity select(Integer shoppingRuleId);

    List<MallShoppingRuleListVo> list(MallShoppingRuleEntity ruleEntity);

    BaseJsonVo delete(Integer shoppingRuleId);

    BaseJsonVo save(MallShoppingRuleEntity ruleEntity);
}
