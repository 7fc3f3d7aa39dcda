package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.prepay.PrepayCardEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;
import java.util.Map;

/**
 * Part of the back-end stand-in: a batch is used once one of its cards is sold (status above 0); a card's
 * expiry is set on the card of that id or number.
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

    /** 按卡 id 或卡号改一张已有的卡的到期时间；没有这张卡时什么也不改，答 0 */
    public int setCardExpireTime(PrepayCardVo prepayCardVo) {
        Map<String, Object> key = Where.of("cardId", prepayCardVo.getCardId(), "cardNo", prepayCardVo.getCardNo());
        PrepayCardEntity card = key.isEmpty() ? null : Where.first(store.find(PrepayCardEntity.class, key));
        if (card == null) {
            return 0;
        }
        card.setExpireTime(prepayCardVo.getExpireTime());
        store.save(card);
        return 1;
    }
}
