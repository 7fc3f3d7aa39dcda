package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallGroupProductEntity;
import cc.mirifen.mall.entity.sales.MallProductGroupEntity;
import cc.mirifen.stubs.backend.BackendStore;

import org.springframework.beans.BeanUtils;

/**
 * Part of the back-end stand-in: a group deleted with its products; a group's product kept once per group and product.
 */
public class MallGroupInterfaceStandIn {

    private final BackendStore store;

    public MallGroupInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo delGroup(MallProductGroupEntity mallProductGroupEntity) {
        String groupId = mallProductGroupEntity.getGroupId();
        if (groupId == null || groupId.isEmpty() || store.delete(MallProductGroupEntity.class, Where.of("groupId", groupId)) == 0) {
            return BaseJsonVo.error("套装不存在");
        }
        store.delete(MallGroupProductEntity.class, Where.of("groupId", groupId));
        return BaseJsonVo.success(groupId);
    }

    /** 同一套装同一商品已有时更新它 */
    public BaseJsonVo addGroupProduct(MallGroupProductEntity mallGroupProductEntity) {
        if (mallGroupProductEntity.getGroupId() == null || mallGroupProductEntity.getProId() == null) {
            return BaseJsonVo.paramError("套装和商品必填");
        }
        MallGroupProductEntity old = Where.first(store.find(MallGroupProductEntity.class,
                Where.of("groupId", mallGroupProductEntity.getGroupId(), "proId", mallGroupProductEntity.getProId())));
        MallGroupProductEntity groupProduct = new MallGroupProductEntity();
        BeanUtils.copyProperties(mallGroupProductEntity, groupProduct);
        if (old != null) {
            groupProduct.setId(old.getId());
        }
        return BaseJsonVo.success(store.save(groupProduct));
    }

    public BaseJsonVo delGroupProduct(MallGroupProductEntity mallGroupProductEntity) {
        if (mallGroupProductEntity.getGroupId() == null || mallGroupProductEntity.getProId() == null
                || store.delete(MallGroupProductEntity.class, Where.of("groupId", mallGroupProductEntity.getGroupId(),
                "proId", mallGroupProductEntity.getProId())) == 0) {
            return BaseJsonVo.error("套装商品不存在");
        }
        return BaseJsonVo.success(mallGroupProductEntity.getProId());
    }
}
