/*
 * Serializable record of one external contact of a distributor's enterprise WeChat, linking a
 * distributor id and a member id to the contact's external id and display name.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

/**
 * 经销商企业微信的一个外部联系人。
 */
public class DistributorQiyeweixinExternalContactDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Integer row id, separate from the two string ids below; every field stays null until set.
     */
    private Integer id; //ID

    private Integer distributorId; //经销商ID

    /**
     * userId and externalUserId are both strings but name opposite sides of the contact, the
     * member and the outside person, so swapping them silently pairs the wrong people.
     */
    private String userId; //企业微信成员ID

    private String externalUserId; //外部联系人ID

    private String name; //外部联系人名称

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(Integer distributorId) {
        this.distributorId = distributorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
