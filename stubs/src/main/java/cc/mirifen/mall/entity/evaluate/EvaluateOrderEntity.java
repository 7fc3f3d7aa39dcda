package cc.mirifen.mall.entity.evaluate;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class EvaluateOrderEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long tid;
    private String orderNo;
    private String customerId;
    private Integer score;
    private Date createTime;
}
