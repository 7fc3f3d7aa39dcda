package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.prepay.PrepayCardEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;

/**
 * Part of the back-end stand-in: a batch is used once one of its cards is sold (status above 0).
 */
public class PrepayCardInterfaceStandIn {

    private final BackendStore store;

    public PrepayCardInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public boolean batchIsUsed(Integer batchId) {
        for (PrepayCardEntity card : store.find(PrepayCardEntity.class, Collections.<String, Object>singletonMap("batchId", batchId))) {
            if (card.getStatus() != null && card.getStatus() > 0) {
                return true;
            }
        }
        return false;
    }
}
