package cc.mirifen.mall.entity.shoppingcart;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallShoppingRuleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer shoppingRuleId;
    private String ruleName;
    private Integer orderSource;
    private BigDecimal ruleValue;
}
