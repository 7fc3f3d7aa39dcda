package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.entity.active.ActiveEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: the online check of an active answers the stored active (no check rules are kept).
 */
public class ActiveCheckOnlineContextStandIn {

    private final BackendStore store;

    public ActiveCheckOnlineContextStandIn(BackendStore store) {
        this.store = store;
    }

    /** 活动存在即通过检查，答出该活动 */
    public BaseJsonVo checkOnLine(String activeNo, Integer status) {
        ActiveEntity active = Where.one(store, ActiveEntity.class, "activeNo", activeNo);
        return active == null ? BaseJsonVo.error("活动不存在") : BaseJsonVo.success(active);
    }
}
