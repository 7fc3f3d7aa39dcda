package cc.mirifen.scrm.entity.scene;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class SceneEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer appId;
    private String sceneName;
    private Integer sceneType;
    private Integer userGroupId;
    private Integer groupId;
    private Integer status;
    private String createUserId;
}
