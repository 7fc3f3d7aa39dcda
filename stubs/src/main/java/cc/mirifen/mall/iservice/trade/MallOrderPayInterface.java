package cc.mirifen.mall.iservice.trade;

import cc.mirifen.mall.entity.trade.MallOrderPayEntity;
import cc.mirifen.mall.entity.trade.OrderPayExportVo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallOrderPayInterface {
    List<MallOrderPayEntity> getList(String orderMainNo);

    MallOrderPayEntity getPayAmountSum(String orderMainNo);

    List<OrderPayExportVo> getOrderPayInfo(String createTime);
}
