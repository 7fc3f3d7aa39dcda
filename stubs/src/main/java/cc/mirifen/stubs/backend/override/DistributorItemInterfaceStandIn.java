package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.DistributorItemEntity;
import cc.mirifen.mall.entity.distribution.DistributorItemEntityVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.List;

/**
 * Part of the back-end stand-in: an item put into the distributor items (once per item and type: an active,
 * a promotion and a product may share a number), and the distributor items saved by a user (the user's
 * nick kept as operater).
 */
public class DistributorItemInterfaceStandIn {

    private final BackendStore store;

    public DistributorItemInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo initDistributorItem(String itemId, Integer groupType) {
        if (itemId == null || itemId.isEmpty()) {
            return BaseJsonVo.paramError("商品为空");
        }
        DistributorItemEntity item = Where.first(store.find(DistributorItemEntity.class, Where.of("itemId", itemId, "groupType", groupType)));
        if (item == null) {
            item = new DistributorItemEntity();
            item.setItemId(itemId);
            item.setStatus(1);
        }
        item.setGroupType(groupType);
        return BaseJsonVo.success(store.save(item));
    }

    public BaseJsonVo saveDistributorItem(List<DistributorItemEntityVo> entityVos, MallUserEntity user) {
        for (DistributorItemEntityVo vo : entityVos) {
            vo.setOperater(user.getUserNick());
            store.save(vo);
        }
        return BaseJsonVo.success(entityVos.size());
    }
}
