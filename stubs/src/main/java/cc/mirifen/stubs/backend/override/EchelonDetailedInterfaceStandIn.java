package cc.mirifen.stubs.backend.override;

import java.util.Collections;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.echelon.EchelonDetailedEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: setting the master of an echelon member (no entity argument to store).
 */
public class EchelonDetailedInterfaceStandIn {

    private final BackendStore store;

    public EchelonDetailedInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo setMaster(Integer id, String masterQyWeixinUserid) {
        if (id == null || store.find(EchelonDetailedEntity.class, Collections.<String, Object>singletonMap("id", id)).isEmpty()) {
            return BaseJsonVo.error("梯队成员不存在");
        }
        EchelonDetailedEntity detailed = new EchelonDetailedEntity();
        detailed.setId(id);
        detailed.setMasterQyWeixinUserid(masterQyWeixinUserid);
        return BaseJsonVo.success(store.save(detailed));
    }
}
