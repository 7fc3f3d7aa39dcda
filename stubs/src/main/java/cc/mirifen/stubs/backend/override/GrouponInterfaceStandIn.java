package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.entity.groupon.GrouponEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

import org.springframework.beans.BeanUtils;

/**
 * Part of the back-end stand-in: a new group (its name is "creat", not a write for the generic rules),
 * the share link of a group and a group marked as prized.
 */
public class GrouponInterfaceStandIn {

    private final BackendStore store;

    public GrouponInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo creatGroup(GrouponEntity grouponEntity) {
        GrouponEntity groupon = new GrouponEntity();
        BeanUtils.copyProperties(grouponEntity, groupon);
        if (groupon.getStatus() == null) {
            groupon.setStatus(0);
        }
        return BaseJsonVo.success(store.save(groupon));
    }

    /** 团的分享页路径；没有这个团时为 null */
    public String getLink(String inviteId) {
        GrouponEntity groupon = Where.one(store, GrouponEntity.class, "inviteId", inviteId);
        return groupon == null ? null : "pages/groupon/detail?inviteId=" + inviteId + "&activeNo=" + groupon.getActiveNo();
    }

    /** 标记团中奖（prize 为 1）；没有这个团时报错 */
    public BaseJsonVo setPrize(String inviteId) {
        GrouponEntity groupon = Where.one(store, GrouponEntity.class, "inviteId", inviteId);
        if (groupon == null) {
            return BaseJsonVo.error("团不存在");
        }
        groupon.setPrize(1);
        return BaseJsonVo.success(store.save(groupon));
    }
}
