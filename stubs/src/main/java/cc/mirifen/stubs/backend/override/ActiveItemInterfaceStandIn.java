/*
 * Loads an active item by id, sets its price list or status, and saves it back.
 */
package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.entity.active.ActiveItemEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: changes of one property of a stored active item.
 */
public class ActiveItemInterfaceStandIn {

    private final BackendStore store;

    public ActiveItemInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo saveItemSalePriceList(Integer id, String priceList) {
        ActiveItemEntity item = Where.one(store, ActiveItemEntity.class, "id", id);
        if (item == null) {
            return BaseJsonVo.error("活动商品不存在");
        }
        item.setPriceList(priceList);
        return BaseJsonVo.success(store.save(item));
    }

    public BaseJsonVo setActiveItemStatus(Integer id, Integer status) {
        ActiveItemEntity item = Where.one(store, ActiveItemEntity.class, "id", id);
        if (item == null) {
            return BaseJsonVo.error("活动商品不存在");
        }
        item.setStatus(status);
        return BaseJsonVo.success(store.save(item));
    }
}
