package cc.mirifen.mall.entity.prepay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class PrepayCardDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String orderMainNo;
    private String cardNo;
    private Integer planNum;
    private BigDecimal price;
    private Integer status;
    private Date pickupDate;
}
