package cc.mirifen.qiyeweixin.iservice.tag;

import cc.mirifen.qiyeweixin.entity.tag.TagRuleGroupEntity;
import cc.mirifen.qiyeweixin.entity.tag.TagRuleGroupQueryVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface TagRuleGroupInterface {

    List<TagRuleGroupEntity> getList(TagRuleGroupQueryVo tagRuleGroupQueryVo);

    int insertOrUpdate(TagRuleGroupEntity tagRuleGroupEntity);

    int deleteByPrimaryKey(Integer id);
}
