package cc.mirifen.mall.entity.trade;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for the mall service's refund check detail (outside code).
 */
@Data
public class CheckRefundPayDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String refundPayId;
    private BigDecimal factReturnAmount;
    private String operator;
    private Integer isRefundCoupon;
}
