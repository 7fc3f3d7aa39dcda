package cc.mirifen.stubs.backend.override;

import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.group.SceneRouteGroupRefEntity;
import cc.mirifen.scrm.entity.scene.SceneEntity;
import cc.mirifen.scrm.entity.scene.SceneEntityVo;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

/**
 * Part of the back-end stand-in: changing a scene's status (a read by the generic rules); the scenes
 * of a directory (filed as group relations of kind 1, not on the scene).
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

    /** 目录 groupId 中的场景（目录关系 sceneRoute 1），及其余条件，分页 */
    public BaseJsonVo<PageInfo<SceneEntityVo>> getScenePageList(Integer currentPage, Integer pageSize, SceneEntityVo sceneEntity) {
        Map<String, Object> filters = Where.props(sceneEntity);
        if (filters.remove("groupId") != null) {
            filters.put("id", store.find(SceneRouteGroupRefEntity.class, Where.of("groupId", sceneEntity.getGroupId(), "sceneRoute", 1))
                    .stream().map(SceneRouteGroupRefEntity::getSceneRouteId).collect(Collectors.toList()));
        }
        return BaseJsonVo.success(new PageInfo<>(Where.page(store.find(SceneEntityVo.class, filters), currentPage, pageSize)));
    }
}
