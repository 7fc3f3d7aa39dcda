package cc.mirifen.mall.entity.user;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallResourceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer resourceId;
    private String resourceName;
    private String resourceUrl;
    private Integer resourceType;
    private Integer parentId;
    private Integer resourceOrder;
    private Integer status;
}
