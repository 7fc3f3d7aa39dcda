package cc.mirifen.mall.entity.deliver;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class LogisticsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String logisticsName;
    private String logisticsCode;
    private String deliveryId;
}
