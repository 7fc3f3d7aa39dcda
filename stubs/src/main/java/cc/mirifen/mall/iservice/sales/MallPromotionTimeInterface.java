package cc.mirifen.mall.iservice.sales;

import cc.mirifen.mall.entity.sales.MallPromotionTimeEntity;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallPromotionTimeInterface {

    MallPromotionTimeEntity getSingleEntity(String promotionId);
}
