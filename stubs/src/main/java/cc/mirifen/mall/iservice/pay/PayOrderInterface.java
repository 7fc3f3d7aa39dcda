package cc.mirifen.mall.iservice.pay;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.pay.PayInputEntity;

import java.math.BigDecimal;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface PayOrderInterface {
    BaseJsonVo payRefund(PayInputEntity inputEntity, String platformId, String tradeNo, String refundBillNo, BigDecimal payAmount, BigDecimal refundAmount, String customerId, String sign, boolean isCms);

    BaseJsonVo refundPay();
}
