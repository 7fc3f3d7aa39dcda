package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallOrderEntity;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.mall.entity.trade.OrderQueryDo;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: the CMS order list, filtered by the query's fields and its
 * creation-time range (start..end), hidden orders left out, paged by currentPage/pageSize; hiding an order leaves it out.
 * Also the lookup of a (customer's) order and the change of its status that the trade and pay stand-ins share.
 */
public class MallOrderMainInterfaceStandIn {

    private final BackendStore store;

    public MallOrderMainInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public PageInfo<MallOrderMainEntity> getOrderList4cms(OrderQueryDo orderQueryDo) {
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("orderMainNo", orderQueryDo.getOrderMainNo());
        filters.put("customerId", orderQueryDo.getCustomerId());
        filters.put("consigneeName", orderQueryDo.getConsigneeName());
        filters.put("consigneePhone", orderQueryDo.getConsigneePhone());
        filters.put("status", orderQueryDo.getStatus());
        filters.put("orderSource", orderQueryDo.getOrderSource());
        filters.values().removeIf(v -> v == null || "".equals(v));
        List<MallOrderMainEntity> rows = new ArrayList<>();
        for (MallOrderMainEntity order : store.find(MallOrderMainEntity.class, filters)) {
            boolean inRange = order.getCreateTime() == null
                    || ((orderQueryDo.getStart() == null || !order.getCreateTime().before(orderQueryDo.getStart()))
                    && (orderQueryDo.getEnd() == null || !order.getCreateTime().after(orderQueryDo.getEnd())));
            if (inRange && !Integer.valueOf(1).equals(order.getHidden())) {
                rows.add(order);
            }
        }
        int pageNum = orderQueryDo.getCurrentPage() == null ? 1 : orderQueryDo.getCurrentPage();
        int pageSize = orderQueryDo.getPageSize() == null ? 10 : orderQueryDo.getPageSize();
        return new PageInfo<>(BackendStore.page(rows, pageNum, pageSize));
    }

    public BaseJsonVo hideOrder(String orderMainNo) {
        List<MallOrderMainEntity> found = store.find(MallOrderMainEntity.class, Collections.<String, Object>singletonMap("orderMainNo", orderMainNo));
        if (orderMainNo == null || found.isEmpty()) {
            return BaseJsonVo.error("订单不存在");
        }
        found.get(0).setHidden(1);
        return BaseJsonVo.success(store.save(found.get(0)));
    }

    /** 主订单（给了顾客时须是其订单）；没有时为 null */
    static MallOrderMainEntity order(BackendStore store, String orderMainNo, String customerId) {
        return orderMainNo == null || orderMainNo.isEmpty() ? null
                : Where.first(store.find(MallOrderMainEntity.class, Where.of("orderMainNo", orderMainNo, "customerId", customerId)));
    }

    /** 设置主订单及其子订单的状态，返回存下的主订单 */
    static BaseJsonVo<MallOrderMainEntity> setStatus(BackendStore store, MallOrderMainEntity order, int status) {
        for (MallOrderEntity sub : store.find(MallOrderEntity.class, Where.of("orderMainNo", order.getOrderMainNo()))) {
            sub.setStatus(status);
            store.save(sub);
        }
        order.setStatus(status);
        return BaseJsonVo.success((MallOrderMainEntity) store.save(order));
    }
}
