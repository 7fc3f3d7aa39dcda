package cc.mirifen.mall.entity.payservice;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code): a staff member (shop guide) of the pay service.
 */
@Data
public class PayStaffEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer platformGroupId;
    private Integer platformId;
    private String mobile;
    private String corpid;
    private String storeId;
    private String userId;
    private String guideId;
}
