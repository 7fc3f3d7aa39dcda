package cc.mirifen.scrm.entity.scene;

import lombok.Data;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class UserGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer groupId;
    private String groupName;
    private String userId;
    private String userName;
    private Integer appId;
    private Integer sceneType;
    private Integer status;
    private String remark;
    private Map<String, Object> userGroupRule;
    private Map<String, Object> userEvent;
}
