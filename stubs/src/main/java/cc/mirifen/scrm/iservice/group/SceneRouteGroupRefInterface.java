package cc.mirifen.scrm.iservice.group;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.group.SceneRouteGroupRefEntity;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface SceneRouteGroupRefInterface {

    int existsByEntity(SceneRouteGroupRefEntity routeGroupRefEntity);

    BaseJsonVo removeGroup(Integer groupId, Integer sceneRouteId, Integer sceneRoute, String creater);

    BaseJsonVo saveGroupRef(SceneRouteGroupRefEntity routeGroupRefEntity);
}
