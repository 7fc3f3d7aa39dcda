package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallGroupProductEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String groupId;
    private String groupName;
    private String proId;
    private String proName;
    private Integer proCount;
    private BigDecimal proPrice;
}
