package cc.mirifen.mall.iservice.customer;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerAdSourceEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface CustomerAdCookieInterface {
    BaseJsonVo<Boolean> createDatasource(Integer platformId, int platformGroupId, String name, String description);

    BaseJsonVo<List<CustomerAdSourceEntity>> getAdSourceList(int platformGroupId);

    BaseJsonVo saveAdDayTime(Integer platformId, Integer day);
}
