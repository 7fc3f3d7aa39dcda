package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.payservice.PayStaffEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: the staff of the pay service keep what they are given (a staff
 * member's service settings, a guide's id).
 */
public class PayStaffInterfaceStandIn {

    private final BackendStore store;

    public PayStaffInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo setStaffService(int platformGroupId, String mobile, String corpid, String store_id, Integer platformId, String userId) {
        PayStaffEntity staff = new PayStaffEntity();
        staff.setPlatformGroupId(platformGroupId);
        staff.setMobile(mobile);
        staff.setCorpid(corpid);
        staff.setStoreId(store_id);
        staff.setPlatformId(platformId);
        staff.setUserId(userId);
        return BaseJsonVo.success(store.save(staff));
    }

    public BaseJsonVo saveStaffInfo(String guide_id, int platformGroupId) {
        if (guide_id == null || guide_id.isEmpty()) {
            return BaseJsonVo.error("请填写导购编号");
        }
        PayStaffEntity staff = new PayStaffEntity();
        staff.setGuideId(guide_id);
        staff.setPlatformGroupId(platformGroupId);
        return BaseJsonVo.success(store.save(staff));
    }
}
