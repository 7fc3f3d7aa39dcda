package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the organization service's period entity (week 0, month 1, quarter 2) (outside code): the properties the CMS uses.
 */
@Data
public class PeriodEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer periodType;
    private Integer year;
    private Integer period;
    private Date periodStart;
    private Date periodEnd;
    private String userId;
}
