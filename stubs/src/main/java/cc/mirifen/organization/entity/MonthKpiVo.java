package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the organization service's monthly KPI row (outside code): the properties the CMS uses.
 */
@Data
public class MonthKpiVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private Integer periodId;
    private Integer month;
    private String kpi;
    private BigDecimal value;
    private BigDecimal factValue;
}
