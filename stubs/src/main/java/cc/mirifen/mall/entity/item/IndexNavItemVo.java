package cc.mirifen.mall.entity.item;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the mall service's index nav view (outside code).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class IndexNavItemVo extends IndexNavEntity implements Serializable {
    private static final long serialVersionUID = 1L;


}
