package cc.mirifen.mall.service.minishop;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's category tree node (outside code).
 */
@Data
public class TreeItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Integer parentId;
}
