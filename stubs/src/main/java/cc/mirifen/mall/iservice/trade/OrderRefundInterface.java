package cc.mirifen.mall.iservice.trade;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.CheckRefundPayDetailVo;
import cc.mirifen.mall.entity.trade.MallOrderPayEntity;
import cc.mirifen.mall.entity.trade.MallRefundEntity;
import cc.mirifen.mall.entity.trade.OrderRefundApplyVo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface OrderRefundInterface {
    BaseJsonVo createRefundBill(OrderRefundApplyVo refundApplyVo, boolean isMilkFlag);

    BaseJsonVo passOrderRefund(String refundId, String operator, List<CheckRefundPayDetailVo> payDetailVos);

    BaseJsonVo failOrderRefund(String refundId, String reason);

    BaseJsonVo cancelOrderRefund(String refundId, String reason);

    BaseJsonVo<List<MallOrderPayEntity>> getPayBalanceList(String orderMainNo, String orderNo);

    MallRefundEntity getReturnAmountSum(String orderMainNo);
}
