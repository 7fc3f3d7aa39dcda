package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallFullcutEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fullcutId;
    private String fullCutName;
    private Integer fullClass;
    private Integer type;
    private Integer cutRule;
    private Integer status;
    private Integer platformGroupId;
    private String fullCutNumbers;
    private BigDecimal fullNumber;
    private BigDecimal cutNumber;
    private String productIds;
    private String productNames;
}
