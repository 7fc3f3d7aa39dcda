package cc.mirifen.mall.entity.trade;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallOrderMainEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderMainNo;
    private String customerId;
    private Integer platformId;
    private Integer status;
    private Integer orderClass;
    private Integer channelId;
    private Integer orderSource;
    private String sourceOrderNo;
    private String consigneeName;
    private String consigneePhone;
    private BigDecimal totalAmount;
    private Integer hidden;
    private Date createTime;
}
