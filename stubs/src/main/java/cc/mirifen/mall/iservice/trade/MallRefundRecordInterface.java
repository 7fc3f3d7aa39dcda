package cc.mirifen.mall.iservice.trade;

import cc.mirifen.mall.entity.trade.OrderRefundExportVo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallRefundRecordInterface {
    List<OrderRefundExportVo> getRefundInfo(String createTime);
}
