package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.mall.entity.distribution.OffLineShopEntity;
import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface OffLineShopInterface {
    List<OffLineShopEntity> getList(OffLineShopEntity offLineShopEntity, Long cacheTime);

    int insertOrUpdate(OffLineShopEntity offLineShopEntity);

    OffLineShopEntity selectByPrimaryKey(Integer shopId);

    int updateByPrimaryKeySelective(OffLineShopEntity offLineShopEntity);
}
