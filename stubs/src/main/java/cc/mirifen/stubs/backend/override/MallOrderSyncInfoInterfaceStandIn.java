package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallOrderFailsEntity;
import cc.mirifen.mall.entity.trade.MallOrderSyncInfoEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: recording a sync attempt or a failed order stores it.
 */
public class MallOrderSyncInfoInterfaceStandIn {

    private final BackendStore store;

    public MallOrderSyncInfoInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo recordOrderFails(MallOrderFailsEntity fail) {
        return BaseJsonVo.success(store.save(fail));
    }

    public BaseJsonVo recordInfo(MallOrderSyncInfoEntity entity) {
        return BaseJsonVo.success(store.save(entity));
    }
}
