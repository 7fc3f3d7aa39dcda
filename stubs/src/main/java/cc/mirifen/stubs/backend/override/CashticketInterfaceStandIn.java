package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.cashticket.CashStatusEnum;
import cc.mirifen.mall.entity.cashticket.CashticketEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: the status of one stored coupon.
 */
public class CashticketInterfaceStandIn {

    private final BackendStore store;

    public CashticketInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public void updateCashticketStatus(int ticketId, CashStatusEnum status) {
        CashticketEntity ticket = Where.one(store, CashticketEntity.class, "id", ticketId);
        if (ticket != null) {
            ticket.setStatus(status.getValue());
            store.save(ticket);
        }
    }
}
