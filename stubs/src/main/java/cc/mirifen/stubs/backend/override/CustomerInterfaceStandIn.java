package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: a customer's mobile changed, and a customer's account closed (removed).
 */
public class CustomerInterfaceStandIn {

    private final BackendStore store;

    public CustomerInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public int saveMobile(String mobile, String customerId) {
        CustomerEntity customer = Where.one(store, CustomerEntity.class, "customerId", customerId);
        if (customer == null) {
            return 0;
        }
        customer.setMobile(mobile);
        store.save(customer);
        return 1;
    }

    public BaseJsonVo closeAccount(String customerId, String userName) {
        if (Where.one(store, CustomerEntity.class, "customerId", customerId) == null) {
            return BaseJsonVo.error("用户不存在");
        }
        store.delete(CustomerEntity.class, Where.of("customerId", customerId));
        return BaseJsonVo.success(customerId);
    }
}
