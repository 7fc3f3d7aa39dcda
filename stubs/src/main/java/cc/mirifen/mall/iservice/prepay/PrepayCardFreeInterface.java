package cc.mirifen.mall.iservice.prepay;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.prepay.PrepayCardFreeEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface PrepayCardFreeInterface {
    List<PrepayCardFreeEntity> getCardFreeList(Integer cardBatchId, Integer source);

    BaseJsonVo saveCardFree(PrepayCardFreeEntity cardFreeEntity);

    boolean deletePrepayCardFree(Integer cardFreeId);

    PrepayCardFreeEntity getCardFree(Integer cardFreeId);

    List<PrepayCardFreeEntity> getCardFreeProduct(String cardId);
}
