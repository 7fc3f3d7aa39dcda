package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallResourceGroupEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Part of the back-end stand-in: a resource group keeps its users and its relations on itself, as
 * comma-separated lists.
 */
public class SysResourceInterfaceStandIn {

    private final BackendStore store;

    public SysResourceInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 分组的可见用户；没有这个分组时为空 */
    public BaseJsonVo<List<String>> getResourceGroupUsers(Integer groupId) {
        MallResourceGroupEntity group = Where.one(store, MallResourceGroupEntity.class, "groupId", groupId);
        List<String> users = new ArrayList<>();
        if (group != null && group.getUserIds() != null && !group.getUserIds().isEmpty()) {
            users.addAll(Arrays.asList(group.getUserIds().split(",")));
        }
        return BaseJsonVo.success(users);
    }

    public boolean saveResourceGroupUser(Integer groupId, String[] userIds) {
        return change(groupId, group -> group.setUserIds(String.join(",", userIds)));
    }

    public boolean saveResourceGroupRelations(Integer groupId, String[] relations) {
        return change(groupId, group -> group.setRelations(String.join(",", relations)));
    }

    public boolean delResourceGroup(Integer groupId) {
        return groupId != null && store.delete(MallResourceGroupEntity.class, Where.of("groupId", groupId)) > 0;
    }

    /** 改一个已存的分组；没有这个分组时为 false */
    private boolean change(Integer groupId, Consumer<MallResourceGroupEntity> change) {
        MallResourceGroupEntity group = Where.one(store, MallResourceGroupEntity.class, "groupId", groupId);
        if (group == null) {
            return false;
        }
        change.accept(group);
        store.save(group);
        return true;
    }
}
