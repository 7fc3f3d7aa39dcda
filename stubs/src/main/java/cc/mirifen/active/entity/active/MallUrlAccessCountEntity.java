package cc.mirifen.active.entity.active;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the active service's entity (outside code): the visits of a short link on one day.
 */
@Data
public class MallUrlAccessCountEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String urlKey;
    private String accessDate;
    private Integer accessCount;
}
