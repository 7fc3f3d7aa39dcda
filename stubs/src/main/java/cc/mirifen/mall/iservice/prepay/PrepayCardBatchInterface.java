package cc.mirifen.mall.iservice.prepay;

import cc.mirifen.mall.entity.prepay.PrepayCardBatchEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface PrepayCardBatchInterface {

    boolean promotionIsUsed(String promotionId);

    List<PrepayCardBatchEntity> getList(PrepayCardBatchEntity query);
}
