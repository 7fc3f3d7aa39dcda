package cc.mirifen.scrm.entity.scene;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's scene query and list row (outside code): the properties the CMS uses.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SceneEntityVo extends SceneEntity implements Serializable {
    private static final long serialVersionUID = 1L;

}
