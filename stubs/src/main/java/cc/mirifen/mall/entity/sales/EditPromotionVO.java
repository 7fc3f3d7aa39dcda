package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * Stand-in for the mall service's promotion edit form (outside code): the promotion, its price and
 * limits, and the products of the promotion (each a map of proId, proCount, price, ...).
 */
@Data
public class EditPromotionVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String promotionId;
    private String promotionName;
    private String bindCode;
    private Integer status;
    private Integer platformGroupId;
    private Integer userLimitCount;
    private Integer limitCount;
    private BigDecimal promotionPrice;
    private BigDecimal originPrice;
    private String promotionProductId;
    private Integer isvip;
    private BigDecimal vipDayRight;
    private BigDecimal vipEverydayRight;
    private Integer isFreeFreight;
    private List<Map<String, Object>> formProducts;

    /** 促销本身的属性（同名者）转为促销实体 */
    public MallPromotionEntity toPromotionEntity() {
        MallPromotionEntity entity = new MallPromotionEntity();
        BeanUtils.copyProperties(this, entity);
        return entity;
    }
}
