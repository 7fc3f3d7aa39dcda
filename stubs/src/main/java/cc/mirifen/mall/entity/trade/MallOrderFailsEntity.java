package cc.mirifen.mall.entity.trade;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallOrderFailsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String orderNo;
    private Integer failType;
    private String failTitle;
    private String failReason;
    private Date createTime;
}
