package cc.mirifen.mall.iservice.trade;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallRefundFailRecordEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallRefundFailRecordInterface {
    PageInfo<MallRefundFailRecordEntity> getOrderRefundFailRecordList(Integer currentPage, Integer pageSize, MallRefundFailRecordEntity refundFailRecordEntity);

    BaseJsonVo modifyRefundNum(String refundPayId, String reqNum);

    BaseJsonVo deleteRefundInfo(String refundPayId);
}
