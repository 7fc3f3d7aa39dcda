package cc.mirifen.mall.iservice.ask;

import cc.mirifen.mall.entity.ask.QuestionnaireStatisticsEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface QuestionnaireStatisticsInterface {

    PageInfo<QuestionnaireStatisticsEntity> getList(Integer pageSize, Integer currentPage);
}
