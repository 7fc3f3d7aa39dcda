package cc.mirifen.mall.iservice.shoppingcart;

import cc.mirifen.mall.entity.shoppingcart.OutStockEntity;
import cc.mirifen.mall.entity.shoppingcart.OutStockQueryVo;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface OutStockInterface {
    List<OutStockEntity> getOutStockList(OutStockQueryVo outStockQueryVo);

    int updateRecord(Date stockDate);
}
