package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallRegularEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer regularId;
    private String regularName;
    private Integer regularType;
    private Integer platformGroupId;
}
