package cc.mirifen.active.entity.groupon;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Stand-in for the active service's form (outside code): the properties the CMS uses.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GrouponQueryVo extends GrouponEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer currentPage;
    private Integer pageSize;
}
