package cc.mirifen.mall.entity.prepay;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).

 */
@Data
public class PrepayCardBatchEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer batchId;
    private String title;
    private Integer cardType;
    private Integer cardCount;
    private String createBy;
    private Date createTime;
    private String batchName;
    private Integer batchType;
}
