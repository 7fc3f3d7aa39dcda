/*
 * Thin HTTP endpoints under "productPrice" that pass a request-bound price entity to the price
 * service and return the service's response unchanged, with no checks of their own.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallProductPriceEntity;
import cc.mirifen.mall.iservice.sales.MallProductPriceInterface;
import cc.mirifen.mall.iservice.shoppingcart.MallShoppingRuleInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/*
* 商品价格控制层
* */
@RestController
@RequestMapping("productPrice")
public class MallProductPriceController extends BaseController {

    @Autowired
    private MallShoppingRuleInterface shoppingRuleInterface;
    @Autowired
    private MallProductPriceInterface productPriceInterface;

    /**
     * Validation and the choice between insert and update, if any, are left to the service; its
     * result goes back as is.
     */
    @RequestMapping("saveProductPrice")
    public BaseJsonVo saveProductPrice(MallProductPriceEntity productPriceEntity) {
        return productPriceInterface.saveProductPrice(productPriceEntity);
    }

    /**
     * The entity's bound fields act as the query filter, and no user or platform scoping is added
     * here.
     */
    @RequestMapping("getProductPriceList")
    public BaseJsonVo getProductPriceList(MallProductPriceEntity productPriceEntity) throws AuthorizeException {
        return productPriceInterface.getProductPriceList(productPriceEntity);
    }
}
