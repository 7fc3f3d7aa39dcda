package cc.mirifen.active.vo;

import cc.mirifen.active.entity.active.ActiveQrcodeEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Stand-in for the active service's entity (outside code): the properties the CMS uses.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ActiveQrcodeVo extends ActiveQrcodeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer currentPage;
    private Integer pageSize;
}
