package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface OrgPaperImportUserVisitInterface {

    BaseJsonVo getAllFormData(String sdate, String edate);
}
