package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.DistributorItemEntity;
import cc.mirifen.mall.entity.distribution.DistributorItemEntityVo;
import cc.mirifen.mall.entity.user.MallUserEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DistributorItemInterface {

    BaseJsonVo initDistributorItem(String itemId, Integer groupType);

    PageInfo<DistributorItemEntity> getDistributorItemList(int currentPage, int pageSize, DistributorItemEntity distributorItemEntity);

    DistributorItemEntity getSingleDistributorItem(Integer id);

    BaseJsonVo saveDistributorItem(List<DistributorItemEntityVo> entityVos, MallUserEntity user);
}
