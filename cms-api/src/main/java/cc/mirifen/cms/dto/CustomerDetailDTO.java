/*
 * Serializable customer detail with the same id, platform, nickname and phone fields as
 * CustomerInfoDTO, plus the WeChat openId.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

/**
 * 客户信息详情，可按客户ID和平台ID或微信 openId 查到。
 */
public class CustomerDetailDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String customerId; //客户ID

    /**
     * Boxed Integer, so it stays null until set; unboxing it without a null check throws a
     * NullPointerException.
     */
    private Integer platformId; //平台ID

    /**
     * Nothing here keeps openId and customerId consistent with each other; each is set on its own.
     */
    private String openId; //微信 openId

    private String nickName; //昵称

    private String phone; //手机号

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
