package cc.mirifen.active.entity.active;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class ReserveCustomerDo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String proId;
    private String bindCode;
    private String customerId;
    private String mobile;
    private Integer status;
    private String type;
    private Date createTime;
}
