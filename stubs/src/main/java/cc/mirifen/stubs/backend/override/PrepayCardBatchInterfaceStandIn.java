package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.trade.SalesTypeEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.prepay.PrepayCardBatchEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardFreeEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardItemEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the back-end stand-in: adding cards to a batch creates unsold cards (status 0) with a
 * card number and password; deleting a batch deletes it and its cards; a promotion is used when a
 * batch holds it as an item; the batches with frees of a customer are those of its cards that have frees.
 */
public class PrepayCardBatchInterfaceStandIn {

    private final BackendStore store;

    public PrepayCardBatchInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo addBatchCards(Integer batchId, Integer addCount) {
        Map<String, Object> byBatch = Collections.<String, Object>singletonMap("batchId", batchId);
        List<PrepayCardBatchEntity> batches = store.find(PrepayCardBatchEntity.class, byBatch);
        if (batches.isEmpty()) {
            return BaseJsonVo.error("批次不存在");
        }
        int existing = store.find(PrepayCardEntity.class, byBatch).size();
        for (int i = 1; i <= addCount; i++) {
            PrepayCardEntity card = new PrepayCardEntity();
            card.setBatchId(batchId);
            card.setCardNo(String.format("%d%06d", batchId, existing + i));
            card.setCardPwd(UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            card.setStatus(0);
            store.save(card);
        }
        PrepayCardBatchEntity batch = batches.get(0);
        batch.setCardCount(existing + addCount);
        return BaseJsonVo.success(store.save(batch));
    }

    public BaseJsonVo delBatch(Integer batchId) {
        Map<String, Object> byBatch = Collections.<String, Object>singletonMap("batchId", batchId);
        if (batchId == null || store.delete(PrepayCardBatchEntity.class, byBatch) == 0) {
            return BaseJsonVo.error("批次不存在");
        }
        store.delete(PrepayCardEntity.class, byBatch);
        return BaseJsonVo.success("");
    }

    public boolean promotionIsUsed(String promotionId) {
        return promotionId != null && !store.find(PrepayCardItemEntity.class,
                Where.of("itemId", promotionId, "itemType", SalesTypeEnum.SALES_PROMOTION.getValue())).isEmpty();
    }

    /** 顾客 -> 其卡 -> 有赠品的批次；未给顾客时为空 */
    public List<PrepayCardBatchEntity> getCardBatchHaveFree(String customerId) {
        List<PrepayCardBatchEntity> batches = new ArrayList<>();
        if (customerId == null || customerId.isEmpty()) {
            return batches;
        }
        for (PrepayCardEntity card : store.find(PrepayCardEntity.class, Where.of("customerId", customerId))) {
            PrepayCardBatchEntity batch = Where.one(store, PrepayCardBatchEntity.class, "batchId", card.getBatchId());
            if (batch != null && !batches.contains(batch)
                    && !store.find(PrepayCardFreeEntity.class, Where.of("cardBatchId", batch.getBatchId())).isEmpty()) {
                batches.add(batch);
            }
        }
        return batches;
    }
}
