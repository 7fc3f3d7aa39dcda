package cc.mirifen.active.entity.active;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class ActiveEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String activeNo;
    private String activeName;
    private Integer activeType;
    private Integer status;
    private Integer platformGroupId;
    private String bindCode;
    private Date startTime;
    private Date endTime;
    private String createUserid;
    private String remindText;
    private Integer maxCount;
    private Integer activeId;
    private Integer platformId;
}
