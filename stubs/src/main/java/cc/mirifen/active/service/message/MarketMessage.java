package cc.mirifen.active.service.message;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.MallMessageConfigEntity;
import cc.mirifen.mall.iservice.weixin.MallMessageConfigInterface;
import cc.mirifen.stubs.backend.BackendStandIn;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the active service's marketing message sender (outside code): each send is kept as a
 * {@link MarketMessageRecord} in the back-end stand-in's store and answered with that record; a preview
 * sends the message configs of an action to one openId and answers how many were sent.
 */
@Component
public class MarketMessage {

    @Autowired
    private MallMessageConfigInterface messageConfigInterface;

    public BaseJsonVo sendReserveMessage(String bindCode, String type, String actionId) {
        return keep(actionId, bindCode, type);
    }

    public BaseJsonVo sendMessage(Date sendTime, int messageType) {
        return keep(String.valueOf(messageType), null, null);
    }

    public BaseJsonVo sendNewUserGiftSMSMessage(String operationId) {
        return keep("newUserGiftSms", operationId, null);
    }

    public BaseJsonVo sendPreview(String openId, int platformGroupId, String actionId) {
        if (openId == null || openId.trim().isEmpty()) {
            return BaseJsonVo.error("请输入预览的openId");
        }
        MallMessageConfigEntity query = new MallMessageConfigEntity();
        query.setAction(actionId);
        List<MallMessageConfigEntity> configs = messageConfigInterface.getMessageConfigList(query);
        if (configs.isEmpty()) {
            return BaseJsonVo.error("该动作没有消息配置");
        }
        keep(actionId, openId, "preview");
        return BaseJsonVo.success(configs.size());
    }

    private BaseJsonVo keep(String actionId, String target, String type) {
        MarketMessageRecord record = new MarketMessageRecord();
        record.setActionId(actionId);
        record.setTarget(target);
        record.setType(type);
        record.setSendTime(new Date());
        return BaseJsonVo.success(BackendStandIn.store().save(record));
    }
}
