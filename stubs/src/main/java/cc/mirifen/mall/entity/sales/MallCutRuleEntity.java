package cc.mirifen.mall.entity.sales;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallCutRuleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer ruleId;
    private Integer ruleType;
    private String bindCode;
    private BigDecimal discount;
    private String createUserid;
    private Date createTime;
}
