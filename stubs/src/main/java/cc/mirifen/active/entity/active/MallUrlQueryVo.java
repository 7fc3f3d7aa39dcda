package cc.mirifen.active.entity.active;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the active service's query form (outside code).
 */
@Data
public class MallUrlQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String urlKey;
    private String urlName;
    private String mallUrl;
}
