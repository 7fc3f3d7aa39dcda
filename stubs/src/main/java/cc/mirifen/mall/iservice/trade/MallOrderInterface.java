package cc.mirifen.mall.iservice.trade;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallOrderEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallOrderInterface {
    void edbOrderSyncQuartz();

    PageInfo<MallOrderEntity> findUnsyncEDBOrders(Integer currentPage, Integer pageSize);

    void backupWealthData();

    BaseJsonVo<List<MallOrderEntity>> edbOrderSync(String orderMainNo);

    BaseJsonVo countSpecialCardEverydayBatch(String datetime);

    MallOrderEntity getmallOrder(String orderNo);

    MallOrderEntity getmallOrder(MallOrderEntity mallOrderEntity);

    List<MallOrderEntity> getOrderList(String orderMainNo);
}
