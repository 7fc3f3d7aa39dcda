package cc.mirifen.active.entity.crowd;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CrowdFundingEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String activeNo;
    private String proId;
    private String proName;
    private BigDecimal targetAmount;
    private Integer status;
}
