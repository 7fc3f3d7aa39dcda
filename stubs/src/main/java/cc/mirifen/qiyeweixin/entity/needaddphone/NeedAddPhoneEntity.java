package cc.mirifen.qiyeweixin.entity.needaddphone;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the qiyeweixin service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class NeedAddPhoneEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String phone;
    private String taskName;
    private Integer feeDuration;
    private Integer callDuration;
    private Integer aiCallStatus;
    private String userName;
    private Integer added;
    private Date createTime;
}
