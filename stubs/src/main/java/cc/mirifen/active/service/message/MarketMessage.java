package cc.mirifen.active.service.message;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStandIn;

import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the active service's marketing message sender (outside code): each send is kept as a
 * {@link MarketMessageRecord} in the back-end stand-in's store and answered with that record.
 */
@Component
public class MarketMessage {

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
        return keep(actionId, openId, "preview");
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
