package cc.mirifen.stubs.backend.override;

import java.util.Collections;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.scene.SceneEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: changing a scene's status (a read by the generic rules).
 */
public class SceneInterfaceStandIn {

    private final BackendStore store;

    public SceneInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo changeStatus(Integer id, Integer status) {
        if (id == null || store.find(SceneEntity.class, Collections.<String, Object>singletonMap("id", id)).isEmpty()) {
            return BaseJsonVo.error("场景不存在");
        }
        SceneEntity scene = new SceneEntity();
        scene.setId(id);
        scene.setStatus(status);
        return BaseJsonVo.success(store.save(scene));
    }
}
