package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallProductGroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupId;
    private String groupName;
    private String groupUnit;
    private BigDecimal price;
    private BigDecimal salePrice;
    private Integer splitPriceMode;
    private Integer limitCount;
    private Integer limitBuyCount;
    private Integer balanceCount;
    private Integer status;
    private Integer platformGroupId;
    private Date createTime;
}
