package cc.mirifen.mall.entity.distribution;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;


/**
 * Stand-in for the mall service's distributor item view (outside code).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class DistributorItemEntityVo extends DistributorItemEntity {
    private static final long serialVersionUID = 1L;

    private String itemName;
}
