package cc.mirifen.mall.form.sales;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Stand-in for the mall service's form (outside code): the properties the CMS uses.
 */
@Data
public class FreeRuleForm implements Serializable {
    private static final long serialVersionUID = 1L;

    private String freeId;
    private Integer freeRuleType;
    private BigDecimal amount;
    private Integer salesType;
    private String productId;
    private String groupId;
    private String promotionId;
    private List<String> citys;
    private Integer vipId;
    private String ticketBatchId;
    private String prepayCardId;
    private String categoryId;
    private Integer orderType;
}
