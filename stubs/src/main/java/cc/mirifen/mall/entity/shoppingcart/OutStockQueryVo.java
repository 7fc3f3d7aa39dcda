package cc.mirifen.mall.entity.shoppingcart;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's out-of-stock query (outside code).
 */
@Data
public class OutStockQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productId;
    private String productName;
    private Integer platformId;
}
