package cc.mirifen.scrm.entity.material;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's query form (outside code): the properties the CMS uses.
 */
@Data
public class MaterialEntitySearchVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer appId;
    private String materialName;
    private String materialCode;
    private String materialType;
    private Integer status;
    private Integer groupId;
    private String pushText;
    private String keyword;
}
