package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.mall.entity.weixin.TemplateMessageContentEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface TemplateMessageContentInterface {

    List<TemplateMessageContentEntity> getList(Integer messageId);

    int saveTemplateMessageContent(TemplateMessageContentEntity templateMessageContentEntity);

    int deleteByPrimaryKey(Integer messageContentId);

    TemplateMessageContentEntity getPlateMessageContent(Integer messageId);
}
