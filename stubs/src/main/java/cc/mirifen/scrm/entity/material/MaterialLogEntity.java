package cc.mirifen.scrm.entity.material;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class MaterialLogEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer materialId;
    private String content;
    private String creator;
    private Date createTime;
}
