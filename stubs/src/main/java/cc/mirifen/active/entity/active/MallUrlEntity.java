package cc.mirifen.active.entity.active;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the active service's entity (outside code): a short link's key and the long address it stands for.
 */
@Data
public class MallUrlEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String urlKey;
    private String mallUrl;
    private String urlName;
    private Date createTime;
}
