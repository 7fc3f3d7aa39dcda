package cc.mirifen.mall.iservice.sync;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallRefundEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface RefundSyncCsmsInterface {
    BaseJsonVo<List<MallRefundEntity>> refundSyncCsms(String startTime, String status, String orderMainNo);
}
