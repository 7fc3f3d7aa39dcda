package cc.mirifen.organization.idomain;

import cc.mirifen.organization.entity.OrgQuestionClassTimeoutEntity;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgQuestionClassTimeoutDomain {

    OrgQuestionClassTimeoutEntity getTimeout(Integer questionClassId, Integer questionClassSubType);

    void save(OrgQuestionClassTimeoutEntity entity);

    void batchSaveSpecialCase(Integer timeoutId, String[] userIds);
}
