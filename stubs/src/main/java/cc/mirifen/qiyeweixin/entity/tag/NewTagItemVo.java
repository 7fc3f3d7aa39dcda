package cc.mirifen.qiyeweixin.entity.tag;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the qiyeweixin service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class NewTagItemVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupId;
    private String groupName;
    private List<String> tagNames;
}
