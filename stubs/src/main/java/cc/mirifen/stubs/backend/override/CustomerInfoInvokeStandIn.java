package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerFreeEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSON;

import java.util.Date;

/**
 * Part of the back-end stand-in: a product put into a customer's free-trial pool from its JSON (status 1).
 */
public class CustomerInfoInvokeStandIn {

    private final BackendStore store;

    public CustomerInfoInvokeStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo addFreeProductToPool(String freeEntityJson) {
        CustomerFreeEntity free = JSON.parseObject(freeEntityJson, CustomerFreeEntity.class);
        if (free == null || free.getCustomerId() == null || free.getProductId() == null) {
            return BaseJsonVo.paramError("客户或商品为空");
        }
        free.setStatus(1);
        free.setCreateTime(new Date());
        return BaseJsonVo.success(store.save(free));
    }
}
