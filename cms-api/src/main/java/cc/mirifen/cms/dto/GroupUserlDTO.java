/*
 * Serializable row for one user in a list, holding only customer id, nickname and phone; unlike
 * CustomerInfoDTO it has no platform id.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

/**
 * 用户列表中的一个用户（代金券、互动、自提订单、购物车用户列表）。
 */
public class GroupUserlDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String customerId; //客户ID

    private String nickName; //昵称

    private String phone; //手机号

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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
