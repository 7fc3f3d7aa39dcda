package cc.mirifen.mall.entity.prepay;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class PrepayCardPlanLogEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String cardNo;
    private Integer status;
    private Date planDate;
}
