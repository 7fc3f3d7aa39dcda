package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.platform.PlatFormGroupEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: platform group 0 is all companies (named as BaseController names it),
 * not a stored group; any other group is read by its id.
 */
public class PlatFormGroupInterfaceStandIn {

    private final BackendStore store;

    public PlatFormGroupInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public PlatFormGroupEntity getPlatFormGroup(Integer platformGroupId) {
        if (platformGroupId != null && platformGroupId == 0) {
            PlatFormGroupEntity all = new PlatFormGroupEntity();
            all.setPlatformGroupId(0);
            all.setPlatformGroupName("全部公司");
            return all;
        }
        return Where.one(store, PlatFormGroupEntity.class, "platformGroupId", platformGroupId);
    }
}
