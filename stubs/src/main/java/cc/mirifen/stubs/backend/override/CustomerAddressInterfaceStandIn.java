package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.common.MallTreeVo;
import cc.mirifen.mall.entity.deliver.MallAreaEntity;
import cc.mirifen.mall.entity.deliver.MallCityEntity;
import cc.mirifen.mall.entity.deliver.MallProvinceEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Part of the back-end stand-in: the stored provinces, cities and areas as a province/city tree (the
 * cities of a platform group and transport type), as nested province/city/area nodes under the names
 * the caller gives, and as "province-city-area" lines (all, or those of the cities of a transport
 * type and long-period buy).
 */
public class CustomerAddressInterfaceStandIn {

    private final BackendStore store;

    public CustomerAddressInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public List<MallTreeVo> getProvinceCity(Integer platformGroupId, Integer transportType) {
        List<MallCityEntity> cities = store.find(MallCityEntity.class, Where.of("platformGroupId", platformGroupId, "transportType", transportType));
        List<MallTreeVo> tree = new ArrayList<>();
        for (MallProvinceEntity province : store.find(MallProvinceEntity.class, Where.of())) {
            List<MallTreeVo> children = new ArrayList<>();
            for (MallCityEntity city : cities) {
                if (Objects.equals(city.getProvinceId(), province.getProvinceId())) {
                    children.add(node(city.getCityId(), city.getCityName(), province.getProvinceId()));
                }
            }
            if (!children.isEmpty()) {
                tree.add(node(province.getProvinceId(), province.getProvinceName(), 0));
                tree.addAll(children);
            }
        }
        return tree;
    }

    public List<Map<String, Object>> getProvinceCity(String regionDataName, String regionDataValue) {
        List<Map<String, Object>> provinces = new ArrayList<>();
        for (MallProvinceEntity province : store.find(MallProvinceEntity.class, Where.of())) {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (MallCityEntity city : store.find(MallCityEntity.class, Where.of("provinceId", province.getProvinceId()))) {
                List<Map<String, Object>> areas = new ArrayList<>();
                for (MallAreaEntity area : store.find(MallAreaEntity.class, Where.of("cityId", city.getCityId()))) {
                    areas.add(region(regionDataName, area.getAreaName(), regionDataValue, area.getAreaId(), null));
                }
                cities.add(region(regionDataName, city.getCityName(), regionDataValue, city.getCityId(), areas));
            }
            provinces.add(region(regionDataName, province.getProvinceName(), regionDataValue, province.getProvinceId(), cities));
        }
        return provinces;
    }

    public List<String> getProvinceCityAreaByErp(Integer transportType, Integer isLongPeriodBuy) {
        return lines(Where.of("transportType", transportType, "isLongPeriodBuy", isLongPeriodBuy));
    }

    public List<String> getAddressType() {
        return lines(Where.of());
    }

    /** 与条件相符的市下各区："省-市-区" */
    private List<String> lines(Map<String, Object> cityFilters) {
        List<String> lines = new ArrayList<>();
        for (MallCityEntity city : store.find(MallCityEntity.class, cityFilters)) {
            MallProvinceEntity province = Where.one(store, MallProvinceEntity.class, "provinceId", city.getProvinceId());
            for (MallAreaEntity area : store.find(MallAreaEntity.class, Where.of("cityId", city.getCityId()))) {
                lines.add((province == null ? "" : province.getProvinceName() + "-") + city.getCityName() + "-" + area.getAreaName());
            }
        }
        return lines;
    }

    /** 树节点；省的上级为 0 */
    private static MallTreeVo node(Integer id, String text, Integer parentId) {
        MallTreeVo node = new MallTreeVo();
        node.setId(String.valueOf(id));
        node.setText(text);
        node.setParentId(String.valueOf(parentId));
        return node;
    }

    /** 级联节点：名字、值（id）与下级（区没有下级） */
    private static Map<String, Object> region(String nameKey, String name, String valueKey, Integer value, List<Map<String, Object>> children) {
        Map<String, Object> region = new LinkedHashMap<>();
        region.put(nameKey, name);
        region.put(valueKey, value);
        if (children != null) {
            region.put("children", children);
        }
        return region;
    }
}
