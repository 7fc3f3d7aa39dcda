package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallRefundEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Date;
import java.util.List;

/**
 * Part of the back-end stand-in: the refunds to sync, created since a start time.
 */
public class RefundSyncCsmsInterfaceStandIn {

    private final BackendStore store;

    public RefundSyncCsmsInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** startTime（yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss）起创建的退款，按状态和订单号过滤 */
    public BaseJsonVo<List<MallRefundEntity>> refundSyncCsms(String startTime, String status, String orderMainNo) {
        Date since = DateUtils.StrToDate(startTime);
        List<MallRefundEntity> refunds = store.find(MallRefundEntity.class, Where.of("status", status, "orderMainNo", orderMainNo));
        refunds.removeIf(refund -> since != null && (refund.getCreateTime() == null || refund.getCreateTime().before(since)));
        return BaseJsonVo.success(refunds);
    }
}
