package cc.mirifen.scrm.entity.material;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class MaterialLinkEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer materialId;
    private String mediaType;
    private String title;
    private String description;
    private String linkUrl;
    private String ossUrl;
    private String appid;
    private String page;
    private String miniImgUrl;
    private String linkImglUrl;
    private Integer checkStatus;
    private Date checkTime;
    private String cheker;
}
