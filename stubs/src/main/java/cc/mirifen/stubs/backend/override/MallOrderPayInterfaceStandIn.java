package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.trade.MallOrderPayEntity;
import cc.mirifen.mall.entity.trade.OrderPayExportVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Part of the back-end stand-in: an order's paid sum, and the payments of a month (yyyy-MM) for export.
 */
public class MallOrderPayInterfaceStandIn {

    private final BackendStore store;

    public MallOrderPayInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public MallOrderPayEntity getPayAmountSum(String orderMainNo) {
        BigDecimal sum = BigDecimal.ZERO;
        for (MallOrderPayEntity pay : store.find(MallOrderPayEntity.class, Collections.<String, Object>singletonMap("orderMainNo", orderMainNo))) {
            sum = pay.getPayamount() == null ? sum : sum.add(pay.getPayamount());
        }
        MallOrderPayEntity result = new MallOrderPayEntity();
        result.setOrderMainNo(orderMainNo);
        result.setPayamount(sum);
        return result;
    }

    public List<OrderPayExportVo> getOrderPayInfo(String createTime) {
        List<OrderPayExportVo> rows = new ArrayList<>();
        for (MallOrderPayEntity pay : store.find(MallOrderPayEntity.class, Collections.<String, Object>emptyMap())) {
            if (pay.getCreateTime() != null && new SimpleDateFormat("yyyy-MM").format(pay.getCreateTime()).equals(createTime)) {
                OrderPayExportVo row = new OrderPayExportVo();
                BeanUtils.copyProperties(pay, row);
                rows.add(row);
            }
        }
        return rows;
    }
}
