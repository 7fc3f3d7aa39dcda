package cc.mirifen.mall.entity.deliver;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class MallFreightEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private Integer platformGroupId;
    private String freightName;
    private BigDecimal freight;
    private Date createTime;
}
