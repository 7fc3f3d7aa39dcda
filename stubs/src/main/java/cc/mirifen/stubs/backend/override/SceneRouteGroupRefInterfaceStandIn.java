package cc.mirifen.stubs.backend.override;

import cc.mirifen.scrm.entity.group.SceneRouteGroupRefEntity;
import cc.mirifen.stubs.backend.BackendStore;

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
        return store.find(SceneRouteGroupRefEntity.class, Where.props(routeGroupRefEntity)).size();
    }
}
