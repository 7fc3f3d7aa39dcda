package cc.mirifen.mall.iservice.deliver;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.deliver.LogisticsEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface LogisticsInterface {
    BaseJsonVo save(LogisticsEntity logisticsEntity);

    BaseJsonVo<PageInfo<LogisticsEntity>> getList(Integer currentPage, Integer pageSize);
}
