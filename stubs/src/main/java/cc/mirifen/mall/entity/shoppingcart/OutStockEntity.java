package cc.mirifen.mall.entity.shoppingcart;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class OutStockEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String productId;
    private String productName;
    private Integer platformId;
    private Integer outNum;
    private Date stockDate;
}
