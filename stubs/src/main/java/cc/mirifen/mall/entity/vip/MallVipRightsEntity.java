package cc.mirifen.mall.entity.vip;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallVipRightsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer rightsId;
    private String rightsName;
    private Integer platformGroupId;

    private Integer level;

    private String hasRight;
}
