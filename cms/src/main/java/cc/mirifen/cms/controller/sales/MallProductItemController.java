/*
 * Resolves an item id and type into an ItemProductVo that carries the item's display name and type
 * name. A type matching SalesTypeEnum.SALES_PRODUCT is looked up as a product. A type matching
 * SALES_PROMOTION is looked up as a promotion.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.trade.SalesTypeEnum;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallProductEntity;
import cc.mirifen.mall.entity.sales.MallPromotionEntity;
import cc.mirifen.mall.form.sales.ItemProductVo;
import cc.mirifen.mall.iservice.sales.MallProductInterface;
import cc.mirifen.mall.iservice.sales.MallPromotionInterface;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/proItem")
public class MallProductItemController extends BaseController {
    @Autowired
    private MallPromotionInterface promotionInterface;
    @Autowired
    private MallProductInterface productInterface;


    /**
     * Objects.equals lets a null or unknown itemType fall through to the final error, which has an
     * empty message. Example: an itemType equal to SALES_PRODUCT's value with a missing product
     * returns the product-not-found error, while a found product returns its name with
     * SALES_PRODUCT's type name.
     */
    @RequestMapping("/getItem")
    @ResponseBody
    public BaseJsonVo getItem(String itemId,Integer itemType) throws AuthorizeException {
        MallPromotionEntity promotionEntity;
        if (Objects.equals(itemType,SalesTypeEnum.SALES_PRODUCT.getValue())){
            MallProductEntity product = productInterface.getProduct(itemId);
            if (product == null) return BaseJsonVo.error("商品不存在");
            ItemProductVo itemProductVo = new ItemProductVo();
            itemProductVo.setItemId(itemId);
            itemProductVo.setItemName(product.getProName());
            itemProductVo.setItemType(itemType);
            itemProductVo.setItemTypeName(SalesTypeEnum.SALES_PRODUCT.getName());
            return BaseJsonVo.success(itemProductVo);
        } else if (Objects.equals(itemType,SalesTypeEnum.SALES_PROMOTION.getValue())){
            promotionEntity = promotionInterface.getPromotion(itemId);
            ItemProductVo itemProductVo = new ItemProductVo();
            itemProductVo.setItemId(itemId);
            itemProductVo.setItemName(promotionEntity.getPromotionName());
            itemProductVo.setItemType(itemType);
            itemProductVo.setItemTypeName(SalesTypeEnum.SALES_PROMOTION.getName());
            return BaseJsonVo.success(itemProductVo);
        }
        return BaseJsonVo.error("");
    }
}
