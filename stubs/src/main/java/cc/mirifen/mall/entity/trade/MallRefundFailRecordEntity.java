package cc.mirifen.mall.entity.trade;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallRefundFailRecordEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String refundPayId;
    private String refundId;
    private String orderMainNo;
    private BigDecimal amount;
    private String reqNum;
    private String failReason;
    private Date createTime;
}
