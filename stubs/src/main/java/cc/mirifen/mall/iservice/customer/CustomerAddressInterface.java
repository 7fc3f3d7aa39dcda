package cc.mirifen.mall.iservice.customer;

import cc.mirifen.mall.entity.common.MallTreeVo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CustomerAddressInterface {

    List<MallTreeVo> getProvinceCity(Integer platformGroupId, Integer transportType);

    List<Map<String, Object>> getProvinceCity(String regionDataName, String regionDataValue);
}
