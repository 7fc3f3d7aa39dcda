package cc.mirifen.mall.entity.trade;

import cc.mirifen.common.enums.trade.RefundSourceEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for the mall service's refund application (outside code).
 */
@Data
public class OrderRefundApplyVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderMainNo;
    private String orderNo;
    private RefundSourceEnum sourceEnum;
    private Integer refundOrderType;
    private String reason;
    private BigDecimal returnAmount;
    private List<ApplyRefundPayDetailVo> payDetailVos;
    private BigDecimal balanceAmount;
    private BigDecimal cashAmount;
    private Integer isRefundCoupon;
    private String operator;
    private String otherTkOrderNo;
    private String remark;
}
