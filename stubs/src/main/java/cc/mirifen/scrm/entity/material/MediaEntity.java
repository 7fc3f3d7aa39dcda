package cc.mirifen.scrm.entity.material;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class MediaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer mediaId;
    private Integer mediaType;
    private String mediaName;
    private String mediaUrl;
    private String itemId;
    private String itemName;
    private Integer saleType;
    private String createUserid;
}
