package cc.mirifen.mall.iservice.customer;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerDetailVo;
import cc.mirifen.mall.entity.customer.CustomerEntity;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface CustomerInterface {
    CustomerDetailVo getCustomerDetailByOpenid(String openId);

    CustomerEntity getCustomer(String customerId);

    int saveMobile(String mobile, String customerId);

    com.github.pagehelper.PageInfo<CustomerEntity> getCustomerList(cc.mirifen.mall.entity.customer.CustomerQueryVo customerQueryVo);

    java.util.List<CustomerEntity> getCustomerOpenidList(String customerId);

    void batchGetUsers(Integer platformId, String openId);

    BaseJsonVo<java.util.List<CustomerEntity>> getCustomerInfoWithQw(cc.mirifen.mall.entity.customer.CustomerQueryVo queryVo);

    BaseJsonVo closeAccount(String customerId, String userName);
}
