package cc.mirifen.mall.entity.weixin;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class WeiXinMediaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String mediaId;
    private Integer platformGroupId;
    private Integer platformId;
    private String title;
    private String digest;
    private String thumbUrl;
    private String url;
    private Integer status;
    private Date updateTime;
}
