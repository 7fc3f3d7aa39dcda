package cc.mirifen.mall.entity.platform;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class PlatFormEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer platformId;
    private String platformName;
    private Integer platformType;
    private Integer platformGroupId;
    private Integer status;
}
