package cc.mirifen.organization.idomain;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.organization.entity.QuestionClassEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgQuestionClassDomain {

    PageInfo<QuestionClassEntity> getQuestionClassPageList(PageForm pageForm);

    List<QuestionClassEntity> getQuestionClassEntityList();

    void save(QuestionClassEntity questionClassEntity);

    QuestionClassEntity select(Integer classId);

    void rebuildWeekPaperThankResult();
}
