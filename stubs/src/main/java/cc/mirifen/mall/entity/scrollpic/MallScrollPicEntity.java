package cc.mirifen.mall.entity.scrollpic;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallScrollPicEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer scrollId;
    private Integer platformId;
    private String scrollName;
    private Integer picType;
    private Integer status;
    private Date createTime;
}
