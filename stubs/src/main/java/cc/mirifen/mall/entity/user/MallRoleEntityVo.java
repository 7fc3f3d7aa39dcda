package cc.mirifen.mall.entity.user;

import java.io.Serializable;

/**
 * Stand-in for the mall service's role list row (outside code).
 */
public class MallRoleEntityVo extends MallRoleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String platformGroupName;

    public String getPlatformGroupName() {
        return platformGroupName;
    }

    public void setPlatformGroupName(String platformGroupName) {
        this.platformGroupName = platformGroupName;
    }
}
