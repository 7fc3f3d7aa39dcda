package cc.mirifen.mall.entity.distribution;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;


/**
 * Stand-in for the mall service's distribution order query and view (outside code).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class DistributionOrderVo extends DistributionOrderEntity {
    private static final long serialVersionUID = 1L;

    private String sdate;
    private String edate;
}
