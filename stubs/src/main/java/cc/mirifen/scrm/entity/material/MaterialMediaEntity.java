package cc.mirifen.scrm.entity.material;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class MaterialMediaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer materialId;
    private String mediaType;
    private String mediaName;
    private String ossUrl;
    private String pushText;
    private String pushTextPre;
    private Integer checkStatus;
    private Date checkTime;
    private String cheker;
    private Date updateTime;
}
