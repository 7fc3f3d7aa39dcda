package cc.mirifen.active.entity.collage;

import java.io.Serializable;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses.
 */
public class CollageConfigVo implements Serializable {
    private static final long serialVersionUID = 1L;
}
