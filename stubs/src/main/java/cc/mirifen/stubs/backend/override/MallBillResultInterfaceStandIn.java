package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.bill.MallBillResultEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;

/**
 * Part of the back-end stand-in: deleting the bill results of a trade (the interface names no entity).
 */
public class MallBillResultInterfaceStandIn {

    private final BackendStore store;

    public MallBillResultInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public int deleteByTradeNo(String tradeNo) {
        return tradeNo == null ? 0 : store.delete(MallBillResultEntity.class, Collections.<String, Object>singletonMap("tradeNo", tradeNo));
    }
}
