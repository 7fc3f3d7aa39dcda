package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallFreeProductEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String freeProductId;
    private String freeId;
    private String productId;
    private Integer productCount;
}
