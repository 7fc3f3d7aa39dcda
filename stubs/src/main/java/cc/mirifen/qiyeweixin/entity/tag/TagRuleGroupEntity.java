package cc.mirifen.qiyeweixin.entity.tag;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the qiyeweixin service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class TagRuleGroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String groupName;
    private Integer status;
    private Date createTime;
}
