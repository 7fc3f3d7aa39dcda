package cc.mirifen.active.iservice.active;

import cc.mirifen.active.entity.active.ActiveItemEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveItemInterface {

    PageInfo<ActiveItemEntity> getActiveItemList(ActiveItemEntity activeItemEntity, int currentPage, int pageSize);

    BaseJsonVo deleteActiveItem(ActiveItemEntity activeItemEntity);

    BaseJsonVo saveActiveItem(ActiveItemEntity activeItemEntity);

    BaseJsonVo saveItemSalePriceList(Integer id, String priceList);

    BaseJsonVo setActiveItemStatus(Integer id, Integer status);
}
