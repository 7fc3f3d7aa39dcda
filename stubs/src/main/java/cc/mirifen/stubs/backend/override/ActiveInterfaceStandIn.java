/*
 * Answers active calls from the shared store. It saves an active and replaces its properties, sets
 * the check-in fields, and copies an active with its properties as a disabled one. It also lists a
 * group's actives of the given types as options whose id and value are the active number.
 */
package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.entity.active.ActiveEntity;
import cc.mirifen.active.entity.active.ActivePropertyEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallSelectDataVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the back-end stand-in: the active calls the generic rules cannot answer (an active saved with
 * its properties, its check-in settings, a copy, the actives as select options).
 */
public class ActiveInterfaceStandIn {

    private final BackendStore store;

    public ActiveInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 保存活动；给了属性时以之替换该活动原有的属性。返回存下的活动 */
    public BaseJsonVo saveActive(ActiveEntity active, List<ActivePropertyEntity> activePropertyList) {
        ActiveEntity saved = (ActiveEntity) store.save(active);
        if (activePropertyList != null && !activePropertyList.isEmpty()) {
            store.delete(ActivePropertyEntity.class, Where.of("activeNo", saved.getActiveNo()));
            for (ActivePropertyEntity property : activePropertyList) {
                property.setId(null);
                property.setActiveNo(saved.getActiveNo());
                store.save(property);
            }
        }
        return BaseJsonVo.success(saved);
    }

    public BaseJsonVo saveActiveCheckInConfig(String activeNo, String remindText, Integer maxCount) {
        ActiveEntity active = Where.one(store, ActiveEntity.class, "activeNo", activeNo);
        if (active == null) {
            return BaseJsonVo.error("活动不存在");
        }
        active.setRemindText(remindText);
        active.setMaxCount(maxCount);
        return BaseJsonVo.success(store.save(active));
    }

    /** 复制活动及其属性，新活动为停用状态 */
    public BaseJsonVo copyActive(String activeNo, int copyCount) {
        ActiveEntity active = Where.one(store, ActiveEntity.class, "activeNo", activeNo);
        if (active == null) {
            return BaseJsonVo.error("活动不存在");
        }
        active.setActiveNo(null);
        active.setActiveName(active.getActiveName() + "-复制");
        active.setStatus(0);
        ActiveEntity copy = (ActiveEntity) store.save(active);
        for (ActivePropertyEntity property : store.find(ActivePropertyEntity.class, Where.of("activeNo", activeNo))) {
            property.setId(null);
            property.setActiveNo(copy.getActiveNo());
            store.save(property);
        }
        return BaseJsonVo.success(copy);
    }

    /** 活动下拉选项（id 为活动编号）：本平台组、所给类型（为空时不限）的活动 */
    public List<MallSelectDataVo> getOptionActiveList(Integer platformGroupId, Integer[] activeTypes) {
        List<MallSelectDataVo> options = new ArrayList<>();
        for (ActiveEntity active : store.find(ActiveEntity.class, Where.of("platformGroupId", platformGroupId))) {
            if (activeTypes == null || Arrays.asList(activeTypes).contains(active.getActiveType())) {
                MallSelectDataVo option = new MallSelectDataVo();
                option.setId(active.getActiveNo());
                option.setName(active.getActiveName());
                option.setValue(active.getActiveNo());
                options.add(option);
            }
        }
        return options;
    }
}
