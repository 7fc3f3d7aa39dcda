package cc.mirifen.organization.idomain;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.organization.entity.PeriodEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgPeriodDomain {

    PageInfo<PeriodEntity> getPeriods(PageForm pageForm, Integer periodType);
}
