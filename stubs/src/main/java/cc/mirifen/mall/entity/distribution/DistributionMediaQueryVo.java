package cc.mirifen.mall.entity.distribution;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's media query (outside code): the properties the CMS uses.
 */
@Data
public class DistributionMediaQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer mediaId;
    private String mediaName;
    private String miniPath;
    private Integer currentPage;
    private Integer pageSize;
}
