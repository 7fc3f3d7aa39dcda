package cc.mirifen.active.entity.crowd;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CrowdPicEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String proId;
    private String typeId;
    private String classId;
    private String picUrl;
}
