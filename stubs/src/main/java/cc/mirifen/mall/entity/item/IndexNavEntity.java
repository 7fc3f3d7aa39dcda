package cc.mirifen.mall.entity.item;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class IndexNavEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String indexNavId;
    private Integer platformId;
    private String navName;
    private Integer showNav;
    private Integer showNavIcon;
    private String createUser;
}
