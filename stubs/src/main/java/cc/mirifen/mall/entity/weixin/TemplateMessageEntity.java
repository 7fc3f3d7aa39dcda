package cc.mirifen.mall.entity.weixin;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class TemplateMessageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer messageId;
    private Integer platformGroupId;
    private Integer platformId;
    private String messageName;
    private String templateId;
    private String variable;
    private Integer messageType;
}
