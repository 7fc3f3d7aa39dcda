package cc.mirifen.mall.entity.weixin;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallMessageConfigEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer messageConfigId;
    private Integer platformGroupId;
    private Integer platformId;
    private String action;
    private String actionType;
    private Integer messageId;
    private Integer activeId;
    private Integer status;
    private String createUserId;
}
