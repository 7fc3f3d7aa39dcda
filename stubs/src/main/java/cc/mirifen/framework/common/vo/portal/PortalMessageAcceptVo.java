package cc.mirifen.framework.common.vo.portal;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the framework's portal message (outside code): a message handed to the base service for its users.
 */
public class PortalMessageAcceptVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String toUserIds;
    private String messageClassId;
    private String messageTitle;
    private String messageHead;
    private String messageBody;
    private String messageTail;
    private String messageRemark;
    private String messageFromUserId;
    private String messagePrimaryKey;
    private Date messageTime;

    public String getToUserIds() {
        return toUserIds;
    }

    public void setToUserIds(String toUserIds) {
        this.toUserIds = toUserIds;
    }

    public String getMessageClassId() {
        return messageClassId;
    }

    public void setMessageClassId(String messageClassId) {
        this.messageClassId = messageClassId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageHead() {
        return messageHead;
    }

    public void setMessageHead(String messageHead) {
        this.messageHead = messageHead;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessageTail() {
        return messageTail;
    }

    public void setMessageTail(String messageTail) {
        this.messageTail = messageTail;
    }

    public String getMessageRemark() {
        return messageRemark;
    }

    public void setMessageRemark(String messageRemark) {
        this.messageRemark = messageRemark;
    }

    public String getMessageFromUserId() {
        return messageFromUserId;
    }

    public void setMessageFromUserId(String messageFromUserId) {
        this.messageFromUserId = messageFromUserId;
    }

    public String getMessagePrimaryKey() {
        return messagePrimaryKey;
    }

    public void setMessagePrimaryKey(String messagePrimaryKey) {
        this.messagePrimaryKey = messagePrimaryKey;
    }

    public Date getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(Date messageTime) {
        this.messageTime = messageTime;
    }
}
