package cc.mirifen.active.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the active service's paging query form (outside code): the properties the CMS uses.
 */
@Data
public class QueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer currentPage;
    private Integer pageSize;
}
