package cc.mirifen.scrm.entity.property;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class PropertyEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer propertyId;
    private Integer appId;
    private String propertyName;
    private String propertyCode;
    private Integer propertyType;
    private Integer propertyClass;
    private Integer dataType;
    private Integer status;
}
