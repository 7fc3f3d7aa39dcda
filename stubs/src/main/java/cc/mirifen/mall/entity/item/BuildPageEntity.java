package cc.mirifen.mall.entity.item;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class BuildPageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer buildPageId;
    private Integer platformId;
    private Short navType;
    private String pageName;
    private String createUserId;
    private String createUserName;
}
