package cc.mirifen.mall.entity.common;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's select option (outside code).
 */
@Data
public class MallSelectDataVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String value;
    private String name;
}
