package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallCutRuleEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallCutRuleInterface {

    BaseJsonVo save(MallCutRuleEntity cutRule);

    int deleteByPrimaryKey(Integer ruleId);

    PageInfo<MallCutRuleEntity> getList(String bindCode, Integer currentPage, Integer pageSize);
}
