package cc.mirifen.stubs.backend.override;

import cc.mirifen.stubs.backend.BackendStore;

import java.util.Date;
import java.util.List;

/**
 * Part of the back-end stand-in: the VIP-day notice is taken (no message queue here) when it names levels.
 */
public class MallVipDayInterfaceStandIn {

    public MallVipDayInterfaceStandIn(BackendStore store) {
    }

    public Boolean pushNoticeMQ(List<Integer> levels, Date sendTime) {
        return levels != null && !levels.isEmpty() && sendTime != null;
    }
}
