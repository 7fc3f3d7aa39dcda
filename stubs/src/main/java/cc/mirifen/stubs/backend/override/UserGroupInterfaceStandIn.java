package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.scene.UserGroup;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;
import java.util.List;

/**
 * Part of the back-end stand-in: copying a user group to a new one owned by the caller.
 */
public class UserGroupInterfaceStandIn {

    private final BackendStore store;

    public UserGroupInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo copyUserGroup(String userId, String userName, Integer groupId) {
        List<UserGroup> found = groupId == null ? null : store.find(UserGroup.class, Collections.<String, Object>singletonMap("groupId", groupId));
        if (found == null || found.isEmpty()) {
            return BaseJsonVo.error("群组不存在");
        }
        UserGroup copy = found.get(0);
        copy.setGroupId(null);
        copy.setGroupName(copy.getGroupName() + "_复制");
        copy.setUserId(userId);
        copy.setUserName(userName);
        return BaseJsonVo.success(store.save(copy));
    }
}
