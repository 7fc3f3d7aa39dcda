package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallSelectDataVo;
import cc.mirifen.mall.entity.customer.CustomerEntity;
import cc.mirifen.mall.entity.vip.MallVipConditionEntity;
import cc.mirifen.mall.entity.vip.MallVipRightsEntity;
import cc.mirifen.mall.entity.vip.MallVipTasksEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: a customer's VIP level and centre info, the VIP-day setting,
 * the VIP count, the select options of the conditions and tasks, and the switch of a right.
 */
public class MallVipInterfaceStandIn {

    private final BackendStore store;
    private final Map<String, Object> vipDay = new HashMap<>();

    public MallVipInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public void updateVipLevel(String customerId, Integer vipLevel) {
        CustomerEntity customer = Where.one(store, CustomerEntity.class, "customerId", customerId);
        if (customer != null) {
            customer.setVipLevel(vipLevel);
            store.save(customer);
        }
    }

    /** 会员信息缓存：本替身不缓存，无事可做 */
    public void deleteUserVipInfoCache(String customerId) {
    }

    public Map<String, Object> centerInfo(String customerId) {
        Map<String, Object> info = new LinkedHashMap<>();
        CustomerEntity customer = Where.one(store, CustomerEntity.class, "customerId", customerId);
        if (customer != null) {
            info.put("customerId", customer.getCustomerId());
            info.put("nickName", customer.getNickName());
            info.put("vipLevel", customer.getVipLevel() == null ? 0 : customer.getVipLevel());
        }
        return info;
    }

    public synchronized Map<String, Object> getMallVipDay() {
        return new HashMap<>(vipDay);
    }

    public synchronized void setVipDay(Map<String, Object> vipDay) {
        this.vipDay.putAll(vipDay);
    }

    /** 会员数：VIP 等级大于 0 的顾客 */
    public BaseJsonVo<Integer> getVipCount(Integer platformGroupId) {
        int count = 0;
        for (CustomerEntity customer : store.find(CustomerEntity.class, new HashMap<>())) {
            if (customer.getVipLevel() != null && customer.getVipLevel() > 0) {
                count++;
            }
        }
        return BaseJsonVo.success(count);
    }

    public List<MallSelectDataVo> getOptionConditionList(Integer platformGroupId) {
        List<MallSelectDataVo> options = new ArrayList<>();
        for (MallVipConditionEntity condition : store.find(MallVipConditionEntity.class, Where.of("platformGroupId", platformGroupId))) {
            options.add(option(condition.getId(), condition.getLevel(), "VIP" + condition.getLevel()));
        }
        return options;
    }

    public List<MallSelectDataVo> getOptionTaskList(Integer platformGroupId) {
        List<MallSelectDataVo> options = new ArrayList<>();
        for (MallVipTasksEntity task : store.find(MallVipTasksEntity.class, Where.of("platformGroupId", platformGroupId))) {
            options.add(option(task.getTaskId(), task.getTaskId(), task.getTaskName()));
        }
        return options;
    }

    public void rightsChangeStatus(String rightsId, String hasRight) {
        MallVipRightsEntity rights = Where.one(store, MallVipRightsEntity.class, "rightsId", rightsId);
        if (rights != null) {
            rights.setHasRight(hasRight);
            store.save(rights);
        }
    }

    static MallSelectDataVo option(Object id, Object value, String name) {
        MallSelectDataVo option = new MallSelectDataVo();
        option.setId(String.valueOf(id));
        option.setValue(String.valueOf(value));
        option.setName(name);
        return option;
    }
}
