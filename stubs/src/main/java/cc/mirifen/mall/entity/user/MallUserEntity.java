package cc.mirifen.mall.entity.user;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
public class MallUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String userName;
    private String userNick;
    private String password;
    private Integer status;
    private Integer platformGroupId;
    private String platformId;
    private Date lastUpdatePassTime;
    private Date createTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPlatformGroupId() {
        return platformGroupId;
    }

    public void setPlatformGroupId(Integer platformGroupId) {
        this.platformGroupId = platformGroupId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public Date getLastUpdatePassTime() {
        return lastUpdatePassTime;
    }

    public void setLastUpdatePassTime(Date lastUpdatePassTime) {
        this.lastUpdatePassTime = lastUpdatePassTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
