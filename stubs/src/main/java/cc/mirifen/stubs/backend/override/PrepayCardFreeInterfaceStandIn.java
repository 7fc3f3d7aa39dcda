package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.prepay.PrepayCardEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardFreeEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the back-end stand-in: the frees of a card are the frees of its batch.
 */
public class PrepayCardFreeInterfaceStandIn {

    private final BackendStore store;

    public PrepayCardFreeInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 卡 -> 其批次 -> 该批次的赠品；卡不存在时为空 */
    public List<PrepayCardFreeEntity> getCardFreeProduct(String cardId) {
        PrepayCardEntity card = Where.one(store, PrepayCardEntity.class, "cardId", cardId);
        return card == null || card.getBatchId() == null ? new ArrayList<>()
                : store.find(PrepayCardFreeEntity.class, Where.of("cardBatchId", card.getBatchId()));
    }
}
