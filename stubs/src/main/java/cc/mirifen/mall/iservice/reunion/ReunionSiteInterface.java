package cc.mirifen.mall.iservice.reunion;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.reunion.ReunionSiteEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface ReunionSiteInterface {
    BaseJsonVo saveReunionSite(ReunionSiteEntity entity);

    ReunionSiteEntity getReunionSiteEntity(Integer siteId);

    PageInfo<ReunionSiteEntity> getReunionSiteList(Integer currentPage, Integer pageSize, String siteName);

    BaseJsonVo deleteReunionSite(Integer siteId);
}
