package cc.mirifen.mall.entity.common;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's tree node (outside code).
 */
@Data
public class MallTreeVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String text;
    private String parentId;
}
