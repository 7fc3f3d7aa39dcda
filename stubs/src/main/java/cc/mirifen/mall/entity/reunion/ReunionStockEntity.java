package cc.mirifen.mall.entity.reunion;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code).
 */
@Data
public class ReunionStockEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String bindCode;
    private String productId;
    private Integer stock;
}
