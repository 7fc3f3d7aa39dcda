package cc.mirifen.active.entity.groupon;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class GrouponDetailExportVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String inviteId;
    private String orderNo;
    private String customerId;
    private String nickName;
    private Date createTime;
}
