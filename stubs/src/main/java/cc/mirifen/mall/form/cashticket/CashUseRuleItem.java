package cc.mirifen.mall.form.cashticket;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CashUseRuleItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ticketBatchId;
    private Integer ruleType;
    private List<String> detailIds;
    private Integer stats;
}
