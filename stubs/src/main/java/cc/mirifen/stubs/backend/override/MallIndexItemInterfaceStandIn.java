package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.trade.SalesTypeEnum;
import cc.mirifen.mall.entity.common.MallSelectDataVo;
import cc.mirifen.mall.entity.sales.MallProductEntity;
import cc.mirifen.mall.entity.sales.MallProductGroupEntity;
import cc.mirifen.mall.entity.sales.MallPromotionEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: the items an index item can show, as select options: the group's
 * stored products, groups or promotions, as the item type (SalesTypeEnum) names.
 */
public class MallIndexItemInterfaceStandIn {

    private final BackendStore store;

    public MallIndexItemInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public List<MallSelectDataVo> getItems(int itemType, int platformGroupId) {
        List<MallSelectDataVo> items = new ArrayList<>();
        Map<String, Object> byGroup = Where.of("platformGroupId", platformGroupId);
        if (itemType == SalesTypeEnum.SALES_PRODUCT.getValue()) {
            store.find(MallProductEntity.class, byGroup).forEach(p -> items.add(item(p.getProId(), p.getProName())));
        } else if (itemType == SalesTypeEnum.SALES_GROUP.getValue()) {
            store.find(MallProductGroupEntity.class, byGroup).forEach(g -> items.add(item(g.getGroupId(), g.getGroupName())));
        } else if (itemType == SalesTypeEnum.SALES_PROMOTION.getValue()) {
            store.find(MallPromotionEntity.class, byGroup).forEach(p -> items.add(item(p.getPromotionId(), p.getPromotionName())));
        }
        return items;
    }

    /** 下拉项：id 与 value 为编号 */
    private static MallSelectDataVo item(String id, String name) {
        MallSelectDataVo item = new MallSelectDataVo();
        item.setId(id);
        item.setValue(id);
        item.setName(name);
        return item;
    }
}
