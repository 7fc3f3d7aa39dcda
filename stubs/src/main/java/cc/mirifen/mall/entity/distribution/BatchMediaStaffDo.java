package cc.mirifen.mall.entity.distribution;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's batch of media staff (outside code): a media and the comma-separated WeChat Work user ids to add to it.
 */
@Data
public class BatchMediaStaffDo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer mediaId;
    private String userIds;
}
