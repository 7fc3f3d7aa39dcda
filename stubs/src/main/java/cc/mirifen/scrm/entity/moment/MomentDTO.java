package cc.mirifen.scrm.entity.moment;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's moment task (outside code): the properties the CMS uses.
 */
@Data
public class MomentDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String taskName;
    private String createFrom;
    private String mediaType;
    private String content;
    private String mediaUrl;
    private Integer status;
}
