package cc.mirifen.mall.entity.trade;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallOrderPayEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderPayId;
    private String orderMainNo;
    private Integer paytypeId;
    private BigDecimal payamount;
    private Date createTime;
}
