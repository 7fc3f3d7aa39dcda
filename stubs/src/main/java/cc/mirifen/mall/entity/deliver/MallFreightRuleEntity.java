package cc.mirifen.mall.entity.deliver;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallFreightRuleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String unifyId;
    private String cityId;
    private String cityName;
    private BigDecimal freight;
    private BigDecimal freeAmount;
}
