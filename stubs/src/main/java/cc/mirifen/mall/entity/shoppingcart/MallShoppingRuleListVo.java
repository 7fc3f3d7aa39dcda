package cc.mirifen.mall.entity.shoppingcart;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Stand-in for the mall service's view object (outside code): the entity as the rule list shows it.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MallShoppingRuleListVo extends MallShoppingRuleEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
