package cc.mirifen.mall.iservice.item;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallSelectDataVo;
import cc.mirifen.mall.entity.item.IndexItemEntity;
import cc.mirifen.mall.entity.item.IndexItemVo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallIndexItemInterface {
    List<IndexItemVo> getIndexItemList(String navId);

    IndexItemEntity getIdnexItem(String indexItemId);

    List<MallSelectDataVo> getItems(int itemType, int platformGroupId);

    BaseJsonVo saveIndexItem(IndexItemEntity indexItemEntity);

    BaseJsonVo deleteIndexItem(String indexItemId);
}
