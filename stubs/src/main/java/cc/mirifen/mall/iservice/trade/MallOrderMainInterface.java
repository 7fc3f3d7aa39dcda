package cc.mirifen.mall.iservice.trade;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.mall.entity.trade.OrderQueryDo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallOrderMainInterface {
    PageInfo<MallOrderMainEntity> getOrderList4cms(OrderQueryDo orderQueryDo);

    boolean paySuccessOrderMain(String orderMainNo);

    BaseJsonVo hideOrder(String orderMainNo);

    MallOrderMainEntity selectByPrimaryKey(String orderMainNo);
}
