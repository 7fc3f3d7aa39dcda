package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.sales.MallGroupProductEntity;
import cc.mirifen.mall.entity.sales.MallProductEntity;
import cc.mirifen.mall.entity.sales.MallPromotionProductEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: the promotion product cache (the stand-in keeps none) and a promotion's
 * transport type, taken from its product or from the first product of its group.
 */
public class MallPromotionProductInterfaceStandIn {

    private static final String GROUP = "2";

    private final BackendStore store;

    public MallPromotionProductInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public void removeCache(String promotionId) {
        // 替身不缓存
    }

    /** 没有促销商品时为 0 */
    public int getTransportType(String promotionId) {
        MallPromotionProductEntity promotionProduct = promotionId == null ? null
                : Where.first(store.find(MallPromotionProductEntity.class, Where.of("promotionId", promotionId)));
        if (promotionProduct == null || promotionProduct.getProductId() == null) {
            return 0;
        }
        String proId = promotionProduct.getProductId();
        if (GROUP.equals(promotionProduct.getProductType())) {
            MallGroupProductEntity groupProduct = Where.first(store.find(MallGroupProductEntity.class, Where.of("groupId", proId)));
            proId = groupProduct == null ? null : groupProduct.getProId();
        }
        MallProductEntity product = proId == null ? null : Where.first(store.find(MallProductEntity.class, Where.of("proId", proId)));
        return product == null || product.getTransportType() == null ? 0 : product.getTransportType();
    }
}
