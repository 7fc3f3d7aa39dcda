package cc.mirifen.mall.entity.distribution;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class DistributorGroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String groupName;
    private Integer appId;
    private Date createTime;
    private Date updateTime;
    private String operater;
}
