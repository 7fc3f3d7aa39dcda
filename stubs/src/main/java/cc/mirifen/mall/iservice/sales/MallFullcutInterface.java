package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallFullcutEntity;
import cc.mirifen.mall.entity.sales.MallFullcutEntityForm;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallFullcutInterface {

    PageInfo<MallFullcutEntity> getFullCutList(Integer currentPage, Integer pageSize, int platformGroupId, String fullCutName, Integer fullClass, Integer status);

    MallFullcutEntityForm getMallFullcutEntityExtend(String fullcutId);

    MallFullcutEntity getFullCutEntity(String fullcutId);

    BaseJsonVo saveOrUpdateFullCutList(MallFullcutEntityForm mallFullcutEntity, Integer isFreeFreight, String userId);

    BaseJsonVo addFullCutAllColdProducts(String fullCutId, int transportType);

    BaseJsonVo delFullCutAllProducts(String fullCutId);
}
