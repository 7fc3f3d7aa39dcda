package cc.mirifen.qiyeweixin.entity.tag;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the qiyeweixin service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CustomerTagEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String tagId;
    private String customerId;
    private String externalUserid;
    private String userId;
    private Date createTime;
}
