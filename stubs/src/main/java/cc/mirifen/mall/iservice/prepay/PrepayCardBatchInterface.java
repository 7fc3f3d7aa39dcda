package cc.mirifen.mall.iservice.prepay;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.prepay.PrepayCardBatchEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardItemEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface PrepayCardBatchInterface {
    PageInfo<PrepayCardBatchEntity> cardBatchesByPage(PageForm pageForm, PrepayCardBatchEntity cardBatchEntity);

    BaseJsonVo addBatch(PrepayCardBatchEntity entity);

    BaseJsonVo addBatchCards(Integer batchId, Integer addCount);

    BaseJsonVo delBatch(Integer batchId);

    PrepayCardBatchEntity selectByPrimaryKey(Integer batchId);

    List<PrepayCardBatchEntity> getCardBatchHaveFree(String customerId);

    List<PrepayCardBatchEntity> getList(PrepayCardBatchEntity prepayCardBatchEntity);

    List<PrepayCardItemEntity> getCardBatchIdList(Integer cardType, String itemId, Integer itemType);

    boolean promotionIsUsed(String promotionId);

}
