package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the organization service's report (paper) entity (outside code): the properties the CMS uses.
 */
@Data
public class PaperEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String userId;
    private Integer periodId;
    private Integer questionClassId;
    private Integer status;
    private Date updateTime;
}
