package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.vo.ActiveCashticketVo;
import cc.mirifen.common.enums.cashticket.CashStatusEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.cashticket.CashticketEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the back-end stand-in: sending a bind code's coupons gives the customer an unused coupon of
 * each configured batch, as many as the configuration's num (one when it has none).
 */
public class CashInvokeStandIn {

    private final BackendStore store;

    public CashInvokeStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo sendCashticketMq(String customerId, String bindCode, String orderNo, int source, boolean sendMessage, boolean checkRepeat) {
        if (customerId == null || customerId.isEmpty()) {
            return BaseJsonVo.paramError("请输入用户");
        }
        List<ActiveCashticketVo> configs = bindCode == null || bindCode.isEmpty() ? new ArrayList<>()
                : store.find(ActiveCashticketVo.class, Where.of("bindCode", bindCode));
        if (configs.isEmpty()) {
            return BaseJsonVo.error("未配置优惠券");
        }
        List<Object> tickets = new ArrayList<>();
        for (ActiveCashticketVo config : configs) {
            for (int i = 0; i < (config.getNum() == null ? 1 : config.getNum()); i++) {
                CashticketEntity ticket = new CashticketEntity();
                ticket.setTicketBatchId(config.getTicketBatchId());
                ticket.setCustomerId(customerId);
                ticket.setStatus(CashStatusEnum.weishiyong.getValue());
                ticket.setGetTime(new Date());
                tickets.add(store.save(ticket));
            }
        }
        return BaseJsonVo.success(tickets);
    }
}
