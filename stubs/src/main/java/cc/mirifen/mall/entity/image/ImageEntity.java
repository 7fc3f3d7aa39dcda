package cc.mirifen.mall.entity.image;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class ImageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long imageId;
    private Integer platformGroupId;
    private Integer typeId;
    private String imageName;
    private String imageUrl;
    private String userId;
}
