package cc.mirifen.scrm.entity.group;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class SceneRouteGroupRefEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer groupId;
    private Integer sceneRouteId;
    private Integer sceneRoute;
    private String creater;
}
