package cc.mirifen.mall.entity.deliver;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class MallDeliverConfigDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer configDetailId;
    private String promotionId;
    private Integer cityId;
    private Integer deliverDays;
}
