package cc.mirifen.mall.iservice.trade;

import cc.mirifen.mall.entity.trade.MallRefundEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallRefundInterface {
    List<MallRefundEntity> getRefundInfo(String orderMainNo, List<String> remark);
}
