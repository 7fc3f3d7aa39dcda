package cc.mirifen.mall.entity.prepay;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class PrepayCardFreeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer cardFreeId;
    private Integer cardBatchId;
    private Integer source;
    private String productId;
    private Integer quantity;
    private String opeater;
    private Date createTime;
}
