package cc.mirifen.mall.entity.weixin;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class WeiXinMenuEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String menuId;
    private String parentId;
    private Integer platformGroupId;
    private Integer platformId;
    private String name;
    private String type;
    private String menuKey;
    private String url;
    private Integer sort;
}
