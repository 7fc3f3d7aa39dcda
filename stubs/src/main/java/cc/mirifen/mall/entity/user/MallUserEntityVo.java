package cc.mirifen.mall.entity.user;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the mall service's user list row (outside code).
 */
public class MallUserEntityVo extends MallUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> platformIds;
    private String platformGroupName;
    private String platformNames;

    public List<String> getPlatformIds() {
        return platformIds;
    }

    public void setPlatformIds(List<String> platformIds) {
        this.platformIds = platformIds;
    }

    public String getPlatformGroupName() {
        return platformGroupName;
    }

    public void setPlatformGroupName(String platformGroupName) {
        this.platformGroupName = platformGroupName;
    }

    public String getPlatformNames() {
        return platformNames;
    }

    public void setPlatformNames(String platformNames) {
        this.platformNames = platformNames;
    }
}
