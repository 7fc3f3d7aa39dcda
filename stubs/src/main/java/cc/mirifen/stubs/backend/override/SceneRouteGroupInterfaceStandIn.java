package cc.mirifen.stubs.backend.override;

import java.util.Collections;

import cc.mirifen.scrm.entity.group.SceneRouteGroupEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: whether a group exists (an int read names no class for the generic rules).
 */
public class SceneRouteGroupInterfaceStandIn {

    private final BackendStore store;

    public SceneRouteGroupInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public int exists(Integer id) {
        return store.find(SceneRouteGroupEntity.class, Collections.<String, Object>singletonMap("id", id)).size();
    }
}
