package cc.mirifen.mall.entity.prepay;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class PrepayCardItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer cardItemId;
    private String cardBatchId;
    private Integer batchType;
    private Integer cardType;
    private String itemId;
    private Integer itemType;
    private BigDecimal originPrice;
    private BigDecimal saleValue;
    private BigDecimal unitPrice;
    private Integer status;
}
