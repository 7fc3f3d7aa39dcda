package cc.mirifen.mall.iservice.trade;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallTradeInterface {
    BaseJsonVo<MallOrderMainEntity> cancelCustomerOrder(String customerId, String orderMainNo, int cancelType);

    com.github.pagehelper.PageInfo<MallOrderMainEntity> getOrderList(String customerId, int statusClass, Integer pageSize, Integer pageNum);

    void batchCancelOrder();
}
