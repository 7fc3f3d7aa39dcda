package cc.mirifen.mall.entity.prepay;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's card query (outside code).
 */
@Data
public class PrepayCardQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardNo;
    private Integer batchId;
    private String customerId;
    private Integer status;
}
