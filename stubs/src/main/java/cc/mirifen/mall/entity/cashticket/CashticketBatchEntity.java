package cc.mirifen.mall.entity.cashticket;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CashticketBatchEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ticketBatchId;
    private String ticketBatchName;
    private Integer classId;
    private Integer discountMode;
    private BigDecimal amount;
    private BigDecimal limitAmount;
    private Integer createType;
    private Integer useType;
    private Integer status;
    private Integer platformGroupId;
    private String createUserid;
    private Date startTime;
    private Date endTime;
}
