package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallRegularEntity;
import cc.mirifen.mall.entity.sales.MallRegularEntityVo;
import cc.mirifen.mall.entity.sales.MallRegularProductEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallRegularInterface {

    BaseJsonVo<List<MallRegularProductEntity>> findAllProducts(Integer platformGroupId);

    BaseJsonVo saveOrUpdateRegularProduct(Integer regularProductId, String productId, String productName, Integer channelType, Integer platformGroupId);

    PageInfo<MallRegularEntityVo> getRegularList(Integer currentPage, Integer pageSize, Integer platformGroupId);

    BaseJsonVo saveOrUpdateRegular(MallRegularEntity mallRegularEntity);
}
