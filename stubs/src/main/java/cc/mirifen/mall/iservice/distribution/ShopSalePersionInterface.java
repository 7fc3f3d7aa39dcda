package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.mall.entity.distribution.ShopSalePersionEntity;
import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ShopSalePersionInterface {
    List<ShopSalePersionEntity> getList(ShopSalePersionEntity shopSalePersionEntity, Long cacheTime);

    int insertOrUpdate(ShopSalePersionEntity shopSalePersionEntity);

    ShopSalePersionEntity selectByPrimaryKey(Integer salePersonId);

    int updateByPrimaryKeySelective(ShopSalePersionEntity shopSalePersionEntity);
}
