package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the organization service's bonus row (outside code): the properties the CMS uses.
 */
@Data
public class PaperBonusVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String userName;
    private Integer year;
    private Integer month;
    private BigDecimal bonus;
}
