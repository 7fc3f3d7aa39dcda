package cc.mirifen.mall.entity.reunion;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the mall service's reunion stock view (outside code).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ReunionStockVo extends ReunionStockEntity implements Serializable {
    private static final long serialVersionUID = 1L;


}
