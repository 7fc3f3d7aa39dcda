package cc.mirifen.mall.entity.trade;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallRefundEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String refundId;
    private String orderMainNo;
    private String orderNo;
    private Integer refundOrderType;
    private String reason;
    private BigDecimal returnAmount;
    private BigDecimal factReturnAmount;
    private Integer status;
    private String source;
    private String operator;
    private String remark;
    private Date createTime;
}
