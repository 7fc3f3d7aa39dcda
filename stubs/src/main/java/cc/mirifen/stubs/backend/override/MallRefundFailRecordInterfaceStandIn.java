package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallRefundFailRecordEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;
import java.util.List;

/**
 * Part of the back-end stand-in: changing a failed refund's request count.
 */
public class MallRefundFailRecordInterfaceStandIn {

    private final BackendStore store;

    public MallRefundFailRecordInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo modifyRefundNum(String refundPayId, String reqNum) {
        List<MallRefundFailRecordEntity> found = store.find(MallRefundFailRecordEntity.class, Collections.<String, Object>singletonMap("refundPayId", refundPayId));
        if (found.isEmpty()) {
            return BaseJsonVo.error("退款记录不存在");
        }
        found.get(0).setReqNum(reqNum);
        return BaseJsonVo.success(store.save(found.get(0)));
    }
}
