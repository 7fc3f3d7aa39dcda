package cc.mirifen.organization.iservice;

import cc.mirifen.organization.entity.OrgQuestionClassTimeoutSpecialCaseEntity;

import java.util.List;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface OrgQuestionClassTimeoutSpecialCaseInterface {

    List<OrgQuestionClassTimeoutSpecialCaseEntity> getList(OrgQuestionClassTimeoutSpecialCaseEntity param);
}
