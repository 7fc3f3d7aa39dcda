package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the organization service's KPI score entity (outside code): the properties the CMS uses.
 */
@Data
public class OrgKpiScoreEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String userId;
    private Integer type;
    private Integer kpiScore;
    private String yearMonth;
}
