package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallProductPriceEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallProductPriceInterface {

    BaseJsonVo saveProductPrice(MallProductPriceEntity productPriceEntity);

    BaseJsonVo<List<MallProductPriceEntity>> getProductPriceList(MallProductPriceEntity productPriceEntity);
}
