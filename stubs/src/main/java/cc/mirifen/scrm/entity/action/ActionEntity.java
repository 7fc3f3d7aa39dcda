package cc.mirifen.scrm.entity.action;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class ActionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String actionName;
    private String actionCode;
    private Integer status;
}
