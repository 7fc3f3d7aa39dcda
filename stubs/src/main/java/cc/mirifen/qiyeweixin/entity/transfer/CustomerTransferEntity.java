package cc.mirifen.qiyeweixin.entity.transfer;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the qiyeweixin service's entity (outside code): one hand-over of customers from a
 * WeChat Work account to another, with how many; the id property comes first.
 */
@Data
public class CustomerTransferEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String handOverQwId;
    private String takeOverQwId;
    private Integer count;
    private Date createTime;
}
