package cc.mirifen.mall.iservice.sales;

import cc.mirifen.mall.entity.sales.MallPromotionProductEntity;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallPromotionProductInterface {

    MallPromotionProductEntity getPromotionProductEntity(String promotionId);

    MallPromotionProductEntity getPromotionProduct(String promotionProductId);

    void addPromotionProduct(MallPromotionProductEntity promotionProduct);

    void updatePromotionProduct(MallPromotionProductEntity promotionProduct);

    void removeCache(String promotionId);

    int getTransportType(String promotionId);
}
