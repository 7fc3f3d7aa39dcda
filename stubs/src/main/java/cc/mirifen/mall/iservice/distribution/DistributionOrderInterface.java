package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.mall.entity.distribution.DistributionOrderVo;
import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DistributionOrderInterface {
    PageInfo<DistributionOrderVo> getListVo(int currentPage, int pageSize, DistributionOrderVo vo);

    void finishDistributionOrders();
}
