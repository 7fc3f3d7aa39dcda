package cc.mirifen.mall.form.cashticket;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the mall service's form (outside code): the properties the CMS uses.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CashUseRuleForm extends CashUseRuleItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> platforms;
    private List<String> products;
    private List<String> proms;
    private List<String> groups;
}
