package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallRegularProductEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer regularProductId;
    private String productId;
    private String productName;
    private Integer channelType;
    private Integer platformGroupId;
}
