package cc.mirifen.mall.iservice.customer;

import cc.mirifen.mall.entity.customer.CustomerDetailVo;
import cc.mirifen.mall.entity.customer.CustomerEntity;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface CustomerInterface {
    CustomerDetailVo getCustomerDetailByOpenid(String openId);

    CustomerEntity getCustomer(String customerId);
}
