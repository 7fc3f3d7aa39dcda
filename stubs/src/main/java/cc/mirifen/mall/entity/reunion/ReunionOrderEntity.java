package cc.mirifen.mall.entity.reunion;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class ReunionOrderEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer orderId;
    private String bindCode;
    private String mobile;
    private String wayNo;
    private Integer orderStatus;
    private String verifyUser;
    private String arriveTime;
    private Date createDate;
}
