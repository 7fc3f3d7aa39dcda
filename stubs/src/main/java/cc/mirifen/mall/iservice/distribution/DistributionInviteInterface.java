package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.mall.entity.distribution.DistributionInviteVo;
import com.github.pagehelper.PageInfo;
import java.util.Date;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DistributionInviteInterface {
    PageInfo<DistributionInviteVo> getListVo(int currentPage, int pageSize, Integer distributorId, Date beginDate, Date endDate, String mobile, String nickName, Integer appId);
}
