package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallProductSalesEntity;
import cc.mirifen.mall.entity.sales.MallProductSalesEntityVo;
import cc.mirifen.mall.entity.user.MallUserEntity;

import com.github.pagehelper.PageInfo;

import java.util.Map;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallProductSalesInterface {

    PageInfo<MallProductSalesEntityVo> getProductSalesListByPage(Integer currentPage, Integer pageSize, MallProductSalesEntityVo mallProductSalesEntityVo);

    void saveProductInfo(MallProductSalesEntity mallProductSalesEntity, MallUserEntity user);

    void deleteProductSalesByProId(MallProductSalesEntity mallProductSalesEntity);

    BaseJsonVo checkSalesNum(Map<String, Integer> producSalesNummap, Integer cityId);

    BaseJsonVo updateProductSalesNumByProId(Map<String, Integer> producSalesNummap, Integer cityId);
}
