package cc.mirifen.organization.idomain;

import cc.mirifen.organization.entity.QuestionEntity;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgQuestionDomain {

    QuestionEntity select(Integer questionId);
}
