package cc.mirifen.mall.entity.trade;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallOrderSyncInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String orderNo;
    private String apiName;
    private String apiParam;
    private String apiReturn;
    private Integer direction;
    private String syncName;
    private Integer success;
    private Integer warnLevel;
    private Date createTime;
}
