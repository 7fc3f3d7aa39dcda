package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallProductCategoryEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallProductCategoryInterface {

    BaseJsonVo importCategory(Integer platformGroupId);

    PageInfo<MallProductCategoryEntity> getCategoryList(Integer currentPage, Integer pageSize, MallProductCategoryEntity mallProductCategoryEntity);
}
