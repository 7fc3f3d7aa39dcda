package cc.mirifen.qiyeweixin.iservice.tag;

import cc.mirifen.qiyeweixin.entity.tag.ContactTagEntity;
import cc.mirifen.qiyeweixin.entity.tag.CorpTagQueryVo;
import cc.mirifen.qiyeweixin.entity.tag.NewTagItemVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ContactTagInterface {

    List<ContactTagEntity> getTagList(CorpTagQueryVo corpTagQueryVo);

    /** 新建标签组及其标签，答新建的标签 */
    List<ContactTagEntity> saveTagItem(NewTagItemVo tagItemVo);

    /** 按 tagId 取标签 */
    ContactTagEntity saveTag(String tagId);

    int updateByPrimaryKeySelective(ContactTagEntity contactTagEntity);

    void testMarkTag(Integer tagId);
}
