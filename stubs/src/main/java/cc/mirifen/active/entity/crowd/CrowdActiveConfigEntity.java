package cc.mirifen.active.entity.crowd;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CrowdActiveConfigEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String activeNo;
    private String activeName;
    private Date startTime;
    private Date endTime;
}
