/*
 * Serializable customer record with id, platform id, nickname and phone; it has every field of
 * CustomerDetailDTO except openId, and each is set and read without checks.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

/**
 * 客户信息。
 */
public class CustomerInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String customerId; //客户ID

    /**
     * Boxed Integer that stays null until set, so an unchecked unboxing would throw a
     * NullPointerException.
     */
    private Integer platformId; //平台ID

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
