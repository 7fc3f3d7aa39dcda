package cc.mirifen.scrm.entity.property;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's query form (outside code): the properties the CMS uses.
 */
@Data
public class PropertyQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer appId;
    private String propertyName;
    private Integer propertyType;
    private Integer currentPage;
    private Integer pageSize;
}
