package cc.mirifen.mall.entity.trade;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for the mall service's refund apply detail (outside code).
 */
@Data
public class ApplyRefundPayDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer payTypeId;
    private BigDecimal amount;
}
