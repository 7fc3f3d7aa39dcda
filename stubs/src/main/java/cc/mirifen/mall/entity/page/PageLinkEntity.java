package cc.mirifen.mall.entity.page;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class PageLinkEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer pageLinkId;
    private String pageName;
    private String pageLink;
    private Integer linkType;
    private Integer platformId;
}
