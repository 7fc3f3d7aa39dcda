package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.mall.entity.distribution.BatchMediaStaffDo;
import cc.mirifen.mall.entity.distribution.DistributionMediaEntity;
import cc.mirifen.mall.entity.distribution.DistributionMediaQueryVo;
import cc.mirifen.mall.entity.distribution.DistributionMediaStaffEntity;
import com.github.pagehelper.PageInfo;
import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DistributionMediaBaseInterface {
    List<DistributionMediaStaffEntity> saveBatchMediaStaff(BatchMediaStaffDo batchMediaStaffDo);

    DistributionMediaEntity getDistributionMedia(Integer mediaId);

    PageInfo<DistributionMediaEntity> getDistributionMediaList(DistributionMediaQueryVo distributionMediaQueryVo);

    int deleteMedia(Integer mediaId);

    int deleteMediaStaff(Integer mediaStaffId);

    List<DistributionMediaStaffEntity> getDistributionMediaStaffList(DistributionMediaStaffEntity distributionMediaStaffEntity);

    List<DistributionMediaEntity> getDistributorLinkVoList(String miniPath);

    DistributionMediaEntity save(DistributionMediaEntity distributionMediaEntity);

    DistributionMediaStaffEntity save(DistributionMediaStaffEntity distributionMediaStaffEntity);
}
