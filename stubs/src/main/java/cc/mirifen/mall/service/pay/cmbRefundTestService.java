package cc.mirifen.mall.service.pay;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.pay.PayInputEntity;

/**
 * Stand-in for the mall service's CMB refund query service (outside code), served by the back-end stand-in.
 */
public interface cmbRefundTestService {
    BaseJsonVo refundQueryByCMB(PayInputEntity inputEntity);
}
