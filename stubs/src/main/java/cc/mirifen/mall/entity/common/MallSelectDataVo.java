package cc.mirifen.mall.entity.common;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's select option (outside code).
 */
@Data
public class MallSelectDataVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String value;
    private String name;
}
