package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.QuestionEntity;

import java.util.List;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgQuestionQueryService {

    BaseJsonVo saveQuestion(QuestionEntity questionEntity);

    List<QuestionEntity> getQuestionList(Integer questionClassId);
}
