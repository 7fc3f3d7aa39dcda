package cc.mirifen.mall.entity.prepay;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class PrepayCardBatchEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String batchId;
    private String batchName;
    private Integer batchType;
    private Integer cardType;
}
