package cc.mirifen.mall.entity.item;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class IndexItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String indexItemId;
    private String navId;
    private String itemType;
    private String itemId;
    private Integer itemSn;
}
