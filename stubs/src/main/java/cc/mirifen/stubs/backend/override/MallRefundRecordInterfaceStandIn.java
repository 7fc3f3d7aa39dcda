package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.trade.MallRefundEntity;
import cc.mirifen.mall.entity.trade.OrderRefundExportVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Part of the back-end stand-in: the passed refunds of a month (yyyy-MM) for export.
 */
public class MallRefundRecordInterfaceStandIn {

    private final BackendStore store;

    public MallRefundRecordInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public List<OrderRefundExportVo> getRefundInfo(String createTime) {
        List<OrderRefundExportVo> rows = new ArrayList<>();
        for (MallRefundEntity refund : store.find(MallRefundEntity.class, Collections.<String, Object>singletonMap("status", 1))) {
            if (refund.getCreateTime() != null && new SimpleDateFormat("yyyy-MM").format(refund.getCreateTime()).equals(createTime)) {
                OrderRefundExportVo row = new OrderRefundExportVo();
                BeanUtils.copyProperties(refund, row);
                rows.add(row);
            }
        }
        return rows;
    }
}
