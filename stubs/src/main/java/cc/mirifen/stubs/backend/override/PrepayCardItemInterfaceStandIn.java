package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.prepay.PrepayCardBatchEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardItemEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Part of the back-end stand-in: a card item is kept with its operator; copying puts the source
 * batch's items into an existing target batch.
 */
public class PrepayCardItemInterfaceStandIn {

    private final BackendStore store;

    public PrepayCardItemInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 保存配置，记下操作人 */
    public BaseJsonVo saveCardItem(PrepayCardItemEntity entity, String createUser) {
        PrepayCardItemEntity item = new PrepayCardItemEntity();
        BeanUtils.copyProperties(entity, item);
        item.setCreateUser(createUser);
        return BaseJsonVo.success(store.save(item));
    }

    /** 复制来源批次的配置到目标批次，返回复制的条数 */
    public BaseJsonVo copyCardItem(Integer sourceCardBatchId, Integer objCardBatchId, String createUser) {
        if (Where.one(store, PrepayCardBatchEntity.class, "batchId", objCardBatchId) == null) {
            return BaseJsonVo.error("目标批次不存在");
        }
        List<PrepayCardItemEntity> items = store.find(PrepayCardItemEntity.class, Where.of("cardBatchId", sourceCardBatchId));
        if (sourceCardBatchId == null || items.isEmpty()) {
            return BaseJsonVo.error("来源批次没有配置");
        }
        for (PrepayCardItemEntity item : items) {
            item.setCardProductId(null);
            item.setCardBatchId(objCardBatchId);
            item.setCreateUser(createUser);
            store.save(item);
        }
        return BaseJsonVo.success(items.size());
    }
}
