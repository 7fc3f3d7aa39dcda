package cc.mirifen.active.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class ActiveVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer activeId;
    private Integer platformId;
}
