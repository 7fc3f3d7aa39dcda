package cc.mirifen.mall.entity.platform;

import java.io.Serializable;

/**
 * Stand-in for the mall service's platform list row (outside code).
 */
public class PlatFormEntityVo extends PlatFormEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String platformTypeName;

    public String getPlatformTypeName() {
        return platformTypeName;
    }

    public void setPlatformTypeName(String platformTypeName) {
        this.platformTypeName = platformTypeName;
    }
}
