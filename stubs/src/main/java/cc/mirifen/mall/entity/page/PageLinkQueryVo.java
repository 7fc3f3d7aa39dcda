package cc.mirifen.mall.entity.page;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's query form (outside code): the properties the CMS sets.
 */
@Data
public class PageLinkQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer platformId;
    private Integer linkType;
    private String pageName;
}
