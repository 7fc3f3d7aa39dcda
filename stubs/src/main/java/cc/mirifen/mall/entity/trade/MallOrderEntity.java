package cc.mirifen.mall.entity.trade;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallOrderEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String orderMainNo;
    private String customerId;
    private Integer status;
    private BigDecimal payAmount;
    private Date createTime;
}
