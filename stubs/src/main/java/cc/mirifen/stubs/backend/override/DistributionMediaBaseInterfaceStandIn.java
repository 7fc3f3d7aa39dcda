package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.distribution.BatchMediaStaffDo;
import cc.mirifen.mall.entity.distribution.DistributionMediaStaffEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the back-end stand-in: the staff of a media added in a batch, one per comma-separated
 * user id not yet on the media.
 */
public class DistributionMediaBaseInterfaceStandIn {

    private final BackendStore store;

    public DistributionMediaBaseInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public List<DistributionMediaStaffEntity> saveBatchMediaStaff(BatchMediaStaffDo batchMediaStaffDo) {
        List<DistributionMediaStaffEntity> saved = new ArrayList<>();
        if (batchMediaStaffDo.getMediaId() == null || batchMediaStaffDo.getUserIds() == null) {
            return saved;
        }
        for (String userId : batchMediaStaffDo.getUserIds().split(",")) {
            if (!userId.trim().isEmpty() && store.find(DistributionMediaStaffEntity.class,
                    Where.of("mediaId", batchMediaStaffDo.getMediaId(), "userId", userId.trim())).isEmpty()) {
                DistributionMediaStaffEntity staff = new DistributionMediaStaffEntity();
                staff.setMediaId(batchMediaStaffDo.getMediaId());
                staff.setUserId(userId.trim());
                saved.add((DistributionMediaStaffEntity) store.save(staff));
            }
        }
        return saved;
    }
}
