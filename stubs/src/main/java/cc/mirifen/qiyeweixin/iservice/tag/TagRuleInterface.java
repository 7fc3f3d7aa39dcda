package cc.mirifen.qiyeweixin.iservice.tag;

import cc.mirifen.qiyeweixin.entity.tag.TagRuleEntity;
import cc.mirifen.qiyeweixin.entity.tag.TagRuleQueryVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface TagRuleInterface {

    List<TagRuleEntity> getList(TagRuleQueryVo tagRuleQueryVo);

    int insertOrUpdate(TagRuleEntity tagRuleEntity);

    int deleteByPrimaryKey(Integer id);
}
