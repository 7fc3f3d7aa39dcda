package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.framework.common.vo.portal.PortalMessageAcceptVo;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: a portal message accepted is kept.
 */
public class BaseServiceInvokeStandIn {

    private final BackendStore store;

    public BaseServiceInvokeStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo<PortalMessageAcceptVo> acceptMessageApi(PortalMessageAcceptVo acceptVo) {
        return BaseJsonVo.success((PortalMessageAcceptVo) store.save(acceptVo));
    }
}
