package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: the mall's price mode, changed and read back (kept here, not in the store).
 */
public class PriceChangeInterfaceStandIn {

    private volatile String lastPriceLevel;

    public PriceChangeInterfaceStandIn(BackendStore store) {
    }

    public BaseJsonVo changePrice(String priceMode, String userName) {
        if (priceMode == null || priceMode.isEmpty()) {
            return BaseJsonVo.paramError("价格模式必选");
        }
        lastPriceLevel = priceMode;
        return BaseJsonVo.success(priceMode);
    }

    public String getLastPriceLevel() {
        return lastPriceLevel;
    }
}
