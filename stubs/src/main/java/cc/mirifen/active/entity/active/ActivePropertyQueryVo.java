package cc.mirifen.active.entity.active;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's form (outside code): the properties the CMS uses.
 */
@Data
public class ActivePropertyQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String activeNo;
    private String propertyName;
    private String propertyValue;
    private Integer platformGroupId;
}
