package cc.mirifen.scrm.iservice.group;

import cc.mirifen.scrm.entity.group.SceneRouteGroupRuleEntity;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface SceneRouteGroupRuleInterface {

    List<SceneRouteGroupRuleEntity> getGroupRuleList(Integer groupId);

    int saveGroupRuleList(List<SceneRouteGroupRuleEntity> rules);
}
