package cc.mirifen.mall.entity.prepay;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class PrepayCardEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardId;
    private Integer batchId;
    private String cardNo;
    private String cardPwd;
    private Integer status;
    private String customerId;
    private Date expireTime;
}
