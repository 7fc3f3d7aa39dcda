package cc.mirifen.mall.iservice.customer;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallTreeVo;
import cc.mirifen.mall.entity.customer.CustomerAddressEntity;
import cc.mirifen.mall.form.customer.AddressForm;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CustomerAddressInterface {

    List<MallTreeVo> getProvinceCity(Integer platformGroupId, Integer transportType);

    List<Map<String, Object>> getProvinceCity(String regionDataName, String regionDataValue);

    List<CustomerAddressEntity> getValidCustomerAddressList(String customerId, String addressId, int transportType);

    List<String> getProvinceCityAreaByErp(Integer transportType, Integer isLongPeriodBuy);

    List<String> getAddressType();

    BaseJsonVo saveCustomerAddress(AddressForm addressForm);
}
