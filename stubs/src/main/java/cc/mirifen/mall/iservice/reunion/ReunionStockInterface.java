package cc.mirifen.mall.iservice.reunion;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.reunion.ReunionStockEntity;
import cc.mirifen.mall.entity.reunion.ReunionStockVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface ReunionStockInterface {
    BaseJsonVo saveStock(ReunionStockVo stock);

    PageInfo<ReunionStockVo> getStockList(Integer pageNum, Integer pageSize, ReunionStockEntity stockEntity);
}
