package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.organization.entity.OrgKpiScoreEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface OrgKpiScoreInterface {

    PageInfo<OrgKpiScoreEntity> getPageList(PageForm pageForm, OrgKpiScoreEntity orgKpiScoreEntity);
}
