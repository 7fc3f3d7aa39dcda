package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.mall.entity.weixin.MallMessagePushQueryVo;
import cc.mirifen.mall.entity.weixin.MallTemplateMessageLogEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface TemplateMessageLogInterface {

    boolean save(MallTemplateMessageLogEntity entity);

    List<MallTemplateMessageLogEntity> getTemplateMessageLogList(MallMessagePushQueryVo messagePushQueryVo);

    List<MallTemplateMessageLogEntity> getTemplateMessageLogTotalList(MallMessagePushQueryVo messagePushQueryVo);
}
