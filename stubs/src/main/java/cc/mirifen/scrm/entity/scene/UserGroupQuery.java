package cc.mirifen.scrm.entity.scene;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's query form (outside code): the properties the CMS uses.
 */
@Data
public class UserGroupQuery implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupName;
    private Integer appId;
    private Integer status;
    private Integer currentPage;
    private Integer pageSize;
}
