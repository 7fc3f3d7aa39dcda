package cc.mirifen.scrm.entity.contact;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class CustomerContactQrcodeGroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer qrcodeGroupId;
    private String qrcodeGroupName;
    private String createUserId;
}
