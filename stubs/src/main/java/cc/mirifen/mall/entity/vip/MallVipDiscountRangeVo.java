package cc.mirifen.mall.entity.vip;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;


/**
 * Stand-in for the mall service's discount range view (outside code).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MallVipDiscountRangeVo extends MallVipDiscountRangeEntity {
    private static final long serialVersionUID = 1L;


}
