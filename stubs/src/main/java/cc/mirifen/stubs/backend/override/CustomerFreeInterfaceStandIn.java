package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerFreeEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: a product of a customer's free-trial pool taken down (status 0) or cleaned out.
 */
public class CustomerFreeInterfaceStandIn {

    private final BackendStore store;

    public CustomerFreeInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo disabledFreePoolProduct(Integer id) {
        CustomerFreeEntity free = Where.one(store, CustomerFreeEntity.class, "id", id);
        if (free == null) {
            return BaseJsonVo.error("试用商品不存在");
        }
        free.setStatus(0);
        return BaseJsonVo.success(store.save(free));
    }

    public BaseJsonVo cleanFreePoolProduct(Integer id) {
        if (Where.one(store, CustomerFreeEntity.class, "id", id) == null) {
            return BaseJsonVo.error("试用商品不存在");
        }
        store.delete(CustomerFreeEntity.class, Where.of("id", id));
        return BaseJsonVo.success(id);
    }
}
