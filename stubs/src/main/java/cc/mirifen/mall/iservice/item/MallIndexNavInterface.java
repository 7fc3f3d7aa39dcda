package cc.mirifen.mall.iservice.item;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallTreeVo;
import cc.mirifen.mall.entity.item.IndexNavEntity;
import cc.mirifen.mall.entity.item.IndexNavItemVo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallIndexNavInterface {
    List<MallTreeVo> getIndexNavTree(Integer platformGroupId);

    List<IndexNavItemVo> getIndexNavItemVoList(int platformId);

    IndexNavEntity getIndexNav(String indexNavId);

    BaseJsonVo saveIndexNav(IndexNavEntity indexNavEntity);

    BaseJsonVo deleteIndexNav(String indexNavId);

    BaseJsonVo<List<IndexNavEntity>> getShowNavAndIcon(int platformId);

    BaseJsonVo showNav(int platformId, Integer showNav);

    BaseJsonVo showNavIcon(int platformId, Integer showNavIcon);
}
