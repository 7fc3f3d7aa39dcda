package cc.mirifen.mall.entity.platform;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's platform list row (outside code).
 */
@Data
public class PlatFormEntityVo extends PlatFormEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String platformTypeName;
}
