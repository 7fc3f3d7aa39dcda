package cc.mirifen.mall.service.minishop;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MiniShopService {

    BaseJsonVo register(int platformId);

    /** 类目（weixin.popular.bean.shop.cat.ProductCatInfo 的列表；该类在 weixin-api，stubs 见不到） */
    BaseJsonVo getSkuCatList(int platformId);

    BaseJsonVo audit_category(int platformId, String data);

    BaseJsonVo audit_Brand(int platformId, String brand);

    BaseJsonVo get_brand_list(int platformId);

    BaseJsonVo get_audit_category(int platformId, String audit_id);

    BaseJsonVo initProduct(int platformId);

    BaseJsonVo getProductList(int platformId, Integer currentPage, Integer pageSize, Integer need_edit_spu);

    BaseJsonVo setProductOn(Integer platformId, Integer product_id, String out_product_id);

    BaseJsonVo setProductOff(Integer platformId, Integer product_id, String out_product_id);

    BaseJsonVo deleteProduct(Integer platformId, int product_id, String out_product_id);
}
