package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallFreeEntity;
import cc.mirifen.mall.entity.sales.MallFreeEntityVo;
import cc.mirifen.mall.entity.sales.MallFreeProductEntity;
import cc.mirifen.mall.entity.sales.MallFreeRuleEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallFreeInterface {

    PageInfo<MallFreeEntityVo> getFreeList(Integer currentPage, Integer pageSize, String freeName, Integer platformGroupId, Integer status);

    MallFreeEntityVo getFree(String freeId);

    PageInfo<MallFreeProductEntity> getFreeProductList(Integer currentPage, Integer pageSize, String freeId);

    PageInfo<MallFreeRuleEntity> getFreeRuletList(Integer currentPage, Integer pageSize, String freeId);

    BaseJsonVo saveOrUpdateFree(MallFreeEntity mallFreeEntity);

    BaseJsonVo saveOrUpdateFreeProduct(MallFreeProductEntity mallFreeProductEntity);

    BaseJsonVo saveOrUpdateFreeRule(MallFreeRuleEntity mallFreeRuleEntity);

    BaseJsonVo deleteFreeProduct(String freeProductId);

    BaseJsonVo deleteFreeRule(String freeRuleId);
}
