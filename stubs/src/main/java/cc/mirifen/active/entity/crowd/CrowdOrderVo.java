package cc.mirifen.active.entity.crowd;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CrowdOrderVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private Integer orderClass;
    private String customerId;
    private String proId;
    private String date;
}
