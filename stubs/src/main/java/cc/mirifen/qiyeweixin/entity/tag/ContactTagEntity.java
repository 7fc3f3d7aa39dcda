package cc.mirifen.qiyeweixin.entity.tag;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the qiyeweixin service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class ContactTagEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tagId;
    private String groupId;
    private String tagName;
    private Integer orderNum;
    private Date createTime;
}
