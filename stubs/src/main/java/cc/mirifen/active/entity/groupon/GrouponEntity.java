package cc.mirifen.active.entity.groupon;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class GrouponEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String inviteId;
    private String groupName;
    private String activeNo;
    private String customerId;
    private Integer groupSize;
    private Integer status;
    private Integer prize;
}
