package cc.mirifen.mall.iservice.trade;

import cc.mirifen.framework.common.enums.trade.OrderStatusEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallOrderFailsEntity;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.mall.entity.trade.MallOrderSyncInfoEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallOrderSyncInfoInterface {
    BaseJsonVo batchSyncOrderToOMS(String orderMainNo);

    BaseJsonVo omsOrderSyncStatus(String orderMainNo, OrderStatusEnum orderStatus);

    BaseJsonVo omsOrderSyncStatus();

    PageInfo<MallOrderMainEntity> findUnSyncOrderToOMS(String orderMainNo, Integer currentPage, Integer pageSize);

    List<MallOrderSyncInfoEntity> getList(MallOrderSyncInfoEntity entity);

    BaseJsonVo recordOrderFails(MallOrderFailsEntity fail);

    BaseJsonVo recordInfo(MallOrderSyncInfoEntity entity);
}
