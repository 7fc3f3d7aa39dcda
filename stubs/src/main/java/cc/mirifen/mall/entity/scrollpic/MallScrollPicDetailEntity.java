package cc.mirifen.mall.entity.scrollpic;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallScrollPicDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer scrollDetailid;
    private Integer scrollId;
    private String picUrl;
    private String linkUrl;
    private Integer sort;
    private Integer enabled;
}
