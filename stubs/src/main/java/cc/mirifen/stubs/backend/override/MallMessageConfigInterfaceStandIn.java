package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.MessageRemainImportVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;

/**
 * Part of the back-end stand-in: the customers imported for a push action (counted and deleted
 * by action, without touching the message configs of that action).
 */
public class MallMessageConfigInterfaceStandIn {

    private final BackendStore store;

    public MallMessageConfigInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo<Integer> pushCustomerNum(String customerType, String action) {
        return BaseJsonVo.success(store.find(MessageRemainImportVo.class, Collections.singletonMap("action", action)).size());
    }

    public BaseJsonVo<Integer> deleteImportCustomer(String action) {
        if (action == null || action.isEmpty()) {
            return BaseJsonVo.error("请选择动作");
        }
        return BaseJsonVo.success(store.delete(MessageRemainImportVo.class, Collections.singletonMap("action", action)));
    }
}
