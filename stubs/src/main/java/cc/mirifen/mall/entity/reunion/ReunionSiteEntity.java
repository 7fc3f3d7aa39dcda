package cc.mirifen.mall.entity.reunion;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class ReunionSiteEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer siteId;
    private String siteName;
    private String address;
    private Date createTime;
}
