package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the mall service's form (outside code): the properties the CMS uses.
 */
@Data
public class MallFullCutNumberVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal fullNumber;
    private BigDecimal cutNumber;
}
