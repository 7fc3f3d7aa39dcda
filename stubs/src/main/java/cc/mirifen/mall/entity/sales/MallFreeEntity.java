package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallFreeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String freeId;
    private String freeName;
    private BigDecimal freePrice;
    private Integer status;
    private Integer platformGroupId;
    private String createUserid;
}
