package cc.mirifen.active.entity.luckydraw;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class ActiveLuckyDrawEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String bindCode;
    private String title;
    private Integer period;
    private Integer status;
    private Date openTime;
}
