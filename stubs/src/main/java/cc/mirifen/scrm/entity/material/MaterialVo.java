package cc.mirifen.scrm.entity.material;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's material form (outside code): the properties the CMS uses.
 */
@Data
public class MaterialVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String materialName;
    private String materialCode;
    private String materialType;
    private Integer pushType;
    private Integer groupId;
    private Integer status;
    private Integer seq;
    private String creator;
    private String pushText;
    private String pushTextPre;
    private Integer checkStatus;
    private String mediaType;
    private String mediaName;
    private String ossUrl;
    private String title;
    private String description;
    private String linkUrl;
    private String page;
    private Boolean recordLog;
}
