package cc.mirifen.mall.entity.bill;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallBillResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String tradeNo;
    private String billType;
    private BigDecimal payAmount;
    private BigDecimal billAmount;
    private Integer result;
    private Date createTime;
}
