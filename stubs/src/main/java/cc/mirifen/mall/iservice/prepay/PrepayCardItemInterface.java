package cc.mirifen.mall.iservice.prepay;

import cc.mirifen.mall.entity.prepay.PrepayCardItemEntity;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface PrepayCardItemInterface {

    void saveCardItem(PrepayCardItemEntity entity, String userNick);
}
