package cc.mirifen.mall.iservice.prepay;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.prepay.PrepayCardItemEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface PrepayCardItemInterface {
    List<PrepayCardItemEntity> getCardItemList(Integer cardType, Integer cardBatchId);

    BaseJsonVo saveCardItem(PrepayCardItemEntity entity, String createUser);

    int deleteByPrimaryKey(Integer cardProductId);

    BaseJsonVo copyCardItem(Integer sourceCardBatchId, Integer objCardBatchId, String createUser);

}
