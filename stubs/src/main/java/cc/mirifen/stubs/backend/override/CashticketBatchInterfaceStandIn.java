package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.mall.entity.cashticket.CashticketBatchEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

/**
 * Part of the back-end stand-in: the enabled coupon batches (status 1) a screen may choose from.
 */
public class CashticketBatchInterfaceStandIn {

    private final BackendStore store;

    public CashticketBatchInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public PageInfo<CashticketBatchEntity> getCashticketBatchForOption(PageForm pageForm, Integer platformGroupId, String ticketBatchName) {
        return new PageInfo<>(BackendStore.page(store.find(CashticketBatchEntity.class,
                Where.of("platformGroupId", platformGroupId, "ticketBatchName", ticketBatchName, "status", 1)),
                pageForm.getCurrentPage(), pageForm.getPageSize()));
    }
}
