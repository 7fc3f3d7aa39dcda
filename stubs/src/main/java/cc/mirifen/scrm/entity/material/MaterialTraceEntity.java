package cc.mirifen.scrm.entity.material;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class MaterialTraceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer traceId;
    private Integer materialId;
    private String content;
    private String tag;
}
