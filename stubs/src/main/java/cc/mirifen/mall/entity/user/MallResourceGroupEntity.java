package cc.mirifen.mall.entity.user;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallResourceGroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer groupId;
    private String groupName;
    private Integer resourceId;
    private String userIds;
    private String relations;
}
