package cc.mirifen.apiinvoke.mall;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerFreeEntity;
import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CustomerInfoInvoke {
    BaseJsonVo addFreeProductToPool(String freeEntityJson);

    BaseJsonVo<List<CustomerFreeEntity>> recordFreeAndDistribution(String orderMainNo, String qyWeixinUserid, String customerId);
}
