package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallProductEntity;
import cc.mirifen.mall.entity.sales.MallProductLineEntity;
import cc.mirifen.mall.form.sales.ItemProductVo;

import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallProductInterface {

    List<MallProductLineEntity> getProductTypeList(Integer platformGroupId);

    PageInfo<MallProductEntity> getProductList(Integer currentPage, Integer pageSize, MallProductEntity mallProductEntity);

    PageInfo<ItemProductVo> getSaleItemList4Product(Integer currentPage, Integer pageSize, String proId, String name, Integer status);

    List<MallProductEntity> getAllProductList(Integer platformGroupId);

    List<MallProductEntity> getOnProductList(Integer platformGroupId);

    MallProductEntity getProduct(String proId);

    BaseJsonVo addProduct(MallProductEntity mallProductEntity);

    BaseJsonVo importProduct(Integer platformGroupId);

    BaseJsonVo delProduct(MallProductEntity mallProductEntity);

    List<MallProductEntity> getProductByProType(String proType);

    PageInfo<Map<String, Object>> getProductPriceList(String searchName, Integer currentPage, Integer pageSize);
}
