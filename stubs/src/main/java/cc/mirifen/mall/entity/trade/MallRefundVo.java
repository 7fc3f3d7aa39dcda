package cc.mirifen.mall.entity.trade;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for the mall service's refund view (outside code).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MallRefundVo extends MallRefundEntity implements Serializable {
    private static final long serialVersionUID = 1L;


}
