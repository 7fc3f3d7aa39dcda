package cc.mirifen.mall.entity.distribution;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class ShareEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer platformId;
    private String title;
    private String imgUrl;

    private String shareImageUrl;

    private Integer defaultConfig;

    private String operater;

    private java.util.Date createTime;

    private java.util.Date updateTime;
}
