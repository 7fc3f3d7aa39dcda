package cc.mirifen.scrm.entity.material;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class MaterialEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer appId;
    private String materialName;
    private String materialCode;
    private String materialType;
    private Integer pushType;
    private Integer groupId;
    private Integer status;
    private Integer seq;
    private String creator;
    private Date createTime;
    private Date updateTime;
}
