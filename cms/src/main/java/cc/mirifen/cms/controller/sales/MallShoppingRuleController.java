/*
 * Serves shopping-rule requests under the "shoppingRule" path, passing each one straight to the
 * injected rule service. The list handler alone adds data: it pairs the service's rule list with
 * every order source value in one map, so the client gets both in a single response.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.trade.OrderSourceEnum;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.shoppingcart.MallShoppingRuleEntity;
import cc.mirifen.mall.entity.shoppingcart.MallShoppingRuleListVo;
import cc.mirifen.mall.iservice.shoppingcart.MallShoppingRuleInterface;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("shoppingRule")
public class MallShoppingRuleController extends BaseController{


    @Autowired
    private MallShoppingRuleInterface shoppingRuleInterface;

    /**
     * Spring binds shoppingRuleId from the request parameter of that name, so it is null when the
     * parameter is absent.
     */
    @RequestMapping("getShoppingRule")
    public MallShoppingRuleEntity getShoppingRule(Integer shoppingRuleId){
        return shoppingRuleInterface.select(shoppingRuleId);
    }


    @RequestMapping("getShoppingRuleList")
    public Map<String,Object> getShoppingRuleList(MallShoppingRuleEntity ruleEntity) throws AuthorizeException{
        List<OrderSourceEnum> orderSourceEnums = OrderSourceEnum.getList();
        List<MallShoppingRuleListVo> ruleListVos = shoppingRuleInterface.list(ruleEntity);
        // The keys "orderSource" and "ruleListVos" become the response's field names, so renaming
        // either changes what the client must read.
        Map<String,Object> map = new HashedMap();
        map.put("orderSource",orderSourceEnums);
        map.put("ruleListVos",ruleListVos);
        return map;
    }

    @RequestMapping("deleteShoppingRule")
    public BaseJsonVo deleteShoppingRule(Integer shoppingRuleId)throws AuthorizeException {
        return shoppingRuleInterface.delete(shoppingRuleId);
    }

    /**
     * The entity's fields are filled from request parameters with matching names before the
     * service receives it.
     */
    @RequestMapping("saveShoppingRule")
    public BaseJsonVo saveShoppingRule(MallShoppingRuleEntity ruleEntity)throws AuthorizeException {
        return shoppingRuleInterface.save(ruleEntity);
    }


}
