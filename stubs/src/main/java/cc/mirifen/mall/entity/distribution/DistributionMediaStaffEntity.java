package cc.mirifen.mall.entity.distribution;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class DistributionMediaStaffEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer mediaStaffId;
    private Integer mediaId;
    private String userId;
    private String userName;
}
