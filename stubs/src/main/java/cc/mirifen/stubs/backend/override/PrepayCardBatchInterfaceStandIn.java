package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.trade.SalesTypeEnum;
import cc.mirifen.mall.entity.prepay.PrepayCardItemEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: a promotion is used when a prepaid card batch holds it as an item.
 */
public class PrepayCardBatchInterfaceStandIn {

    private final BackendStore store;

    public PrepayCardBatchInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public boolean promotionIsUsed(String promotionId) {
        return promotionId != null && !store.find(PrepayCardItemEntity.class,
                Where.of("itemId", promotionId, "itemType", SalesTypeEnum.SALES_PROMOTION.getValue())).isEmpty();
    }
}
