package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.MallMessageConfigEntity;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MessageInterface {

    /** 按消息配置给 sendObject 发一条测试消息 */
    BaseJsonVo<MallMessageConfigEntity> testSendMessage(String sendObject, Integer messageConfigId, Integer platformId);
}
