package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.utils.object.BeanUtils;
import cc.mirifen.scrm.entity.group.SceneRouteGroupRefEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Map;

/**
 * Part of the back-end stand-in: counting the group relations like a given one (an int read names
 * no class for the generic rules to count).
 */
public class SceneRouteGroupRefInterfaceStandIn {

    private final BackendStore store;

    public SceneRouteGroupRefInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public int existsByEntity(SceneRouteGroupRefEntity routeGroupRefEntity) {
        Map<String, Object> filters = BeanUtils.beanToMap(routeGroupRefEntity);
        filters.values().removeIf(value -> value == null);
        filters.remove("class");
        return store.find(SceneRouteGroupRefEntity.class, filters).size();
    }
}
