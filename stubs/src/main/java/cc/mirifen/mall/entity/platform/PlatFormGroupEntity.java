package cc.mirifen.mall.entity.platform;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
public class PlatFormGroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer platformGroupId;
    private String platformGroupName;
    private Integer status;

    public Integer getPlatformGroupId() {
        return platformGroupId;
    }

    public void setPlatformGroupId(Integer platformGroupId) {
        this.platformGroupId = platformGroupId;
    }

    public String getPlatformGroupName() {
        return platformGroupName;
    }

    public void setPlatformGroupName(String platformGroupName) {
        this.platformGroupName = platformGroupName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
