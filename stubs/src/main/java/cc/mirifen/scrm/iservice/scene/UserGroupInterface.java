package cc.mirifen.scrm.iservice.scene;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.event.EventEntity;
import cc.mirifen.scrm.entity.scene.UserGroup;
import cc.mirifen.scrm.entity.scene.UserGroupQuery;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface UserGroupInterface {

    BaseJsonVo<List<EventEntity>> getUserGroupCondition(Integer appId);

    BaseJsonVo<UserGroup> getUserGroup(Integer groupId);

    PageInfo<UserGroup> getUserGroupList(UserGroupQuery userGroupQuery);

    BaseJsonVo saveUserGroup(UserGroup userGroup);

    BaseJsonVo<Integer> getUserCount(UserGroup userGroup);

    BaseJsonVo<Integer> getUserCount(Integer groupId, Integer day);

    BaseJsonVo<UserGroup> getUserGroupSql(Integer groupId);

    BaseJsonVo<UserGroup> generateSql(Integer groupId);

    BaseJsonVo copyUserGroup(String userId, String userName, Integer groupId);
}
