package cc.mirifen.scrm.entity.echelon;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class EchelonPeriodEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer year;
    private Integer month;
    private Integer periodType;
    private Date startDate;
    private Date endDate;
}
