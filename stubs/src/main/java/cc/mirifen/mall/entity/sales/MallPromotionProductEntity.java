package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallPromotionProductEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String promotionProductId;
    private String promotionId;
    private String productType;
    private String productId;
    private BigDecimal promotionPrice;
    private BigDecimal originPrice;
    private BigDecimal promotionPriceA;
    private BigDecimal promotionPriceB;
    private BigDecimal promotionPriceC;
    private BigDecimal promotionPriceS;
    private Integer limitCount;
    private Integer isvip;
    private Integer vipRightType;
    private BigDecimal vipDayRight;
    private BigDecimal vipEverydayRight;
}
