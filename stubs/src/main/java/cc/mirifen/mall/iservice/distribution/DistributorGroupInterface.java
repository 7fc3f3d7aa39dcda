package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.DistributorGroupEntity;
import com.github.pagehelper.PageInfo;
import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DistributorGroupInterface {
    BaseJsonVo saveGroup(DistributorGroupEntity groupEntity);

    DistributorGroupEntity selectByPrimaryKey(Integer id);

    List<DistributorGroupEntity> getList(DistributorGroupEntity groupEntity, Long cacheTime);

    int deleteByPrimaryKey(Integer id);

    PageInfo<DistributorGroupEntity> getGroupPageList(int currentPage, int pageSize, DistributorGroupEntity groupEntity);
}
