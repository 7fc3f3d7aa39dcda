package cc.mirifen.mall.entity.weixin;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class WeiXinKeywordEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer platformGroupId;
    private Integer platformId;
    private String keyword;
    private String title;
    private String mediaId;
    private Short status;
}
