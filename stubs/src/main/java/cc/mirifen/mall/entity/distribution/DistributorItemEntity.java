package cc.mirifen.mall.entity.distribution;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class DistributorItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String itemId;
    private Integer groupType;
    private String operater;
    private Integer status;
}
