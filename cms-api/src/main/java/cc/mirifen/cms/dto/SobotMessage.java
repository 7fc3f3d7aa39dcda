/*
 * Serializable feedback message of a customer id and its text; SobotApiImpl rejects one with
 * either field empty and groups stored messages by customerId.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

/**
 * sobot 转来的一条顾客反馈。
 */
public class SobotMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String customerId; //客户ID

    private String content; //反馈内容

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
