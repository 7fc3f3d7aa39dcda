package cc.mirifen.active.entity.active;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's form (outside code): the properties the CMS uses.
 */
@Data
public class ActiveReserveQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String proId;
    private String bindCode;
    private Integer status;
    private String type;
    private Integer currentPage;
    private Integer pageSize;
}
