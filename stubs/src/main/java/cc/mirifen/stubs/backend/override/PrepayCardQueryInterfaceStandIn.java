package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.prepay.PrepayCardEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;
import java.util.List;

/**
 * Part of the back-end stand-in: disabling a card sets its status to -1.
 */
public class PrepayCardQueryInterfaceStandIn {

    private final BackendStore store;

    public PrepayCardQueryInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo disabledCard(String cardId) {
        List<PrepayCardEntity> cards = store.find(PrepayCardEntity.class, Collections.<String, Object>singletonMap("cardId", cardId));
        if (cardId == null || cards.isEmpty()) {
            return BaseJsonVo.error("卡不存在");
        }
        cards.get(0).setStatus(-1);
        return BaseJsonVo.success(store.save(cards.get(0)));
    }
}
