package cc.mirifen.scrm.entity.property;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class EventPropertyEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer eventPropertyId;
    private Integer appId;
    private Integer eventId;
    private String propertyName;
    private String field;
    private Integer eventPropertyType;
    private Integer dataType;
    private Integer dicType;
    private Integer status;
}
