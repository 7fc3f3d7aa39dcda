package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the organization service's KPI entity (outside code): the properties the CMS uses.
 */
@Data
public class KpiEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String kpiId;
    private String paperId;
    private String kpi;
    private BigDecimal weight;
    private BigDecimal value;
    private BigDecimal factValue;
    private BigDecimal leaderWeight;
    private BigDecimal leaderValue;
    private Integer month;
    private Integer monthKpi;
    private String formula;
}
