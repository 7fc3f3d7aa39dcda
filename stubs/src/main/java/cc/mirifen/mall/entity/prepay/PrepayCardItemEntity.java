package cc.mirifen.mall.entity.prepay;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class PrepayCardItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer cardProductId;
    private Integer cardType;
    private Integer cardBatchId;
    private String itemId;
    private Integer itemType;
    private Integer quantity;
    private String createUser;
    private Integer cardItemId;
    private Integer batchType;
    private BigDecimal originPrice;
    private BigDecimal saleValue;
    private BigDecimal unitPrice;
    private Integer status;
}
