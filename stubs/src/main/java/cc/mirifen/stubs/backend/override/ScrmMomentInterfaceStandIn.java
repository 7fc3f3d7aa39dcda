package cc.mirifen.stubs.backend.override;

import java.util.Collections;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.moment.MomentDTO;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: publishing (status 1) and cancelling (status 2) a moment task.
 */
public class ScrmMomentInterfaceStandIn {

    private final BackendStore store;

    public ScrmMomentInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo<MomentDTO> publishMomentJob(Integer id) {
        return changeStatus(id, 1);
    }

    public BaseJsonVo<MomentDTO> cancelMomentTask(Integer id) {
        return changeStatus(id, 2);
    }

    private BaseJsonVo<MomentDTO> changeStatus(Integer id, int status) {
        if (id == null || store.find(MomentDTO.class, Collections.<String, Object>singletonMap("id", id)).isEmpty()) {
            return BaseJsonVo.error("朋友圈任务不存在");
        }
        MomentDTO moment = new MomentDTO();
        moment.setId(id);
        moment.setStatus(status);
        return BaseJsonVo.success((MomentDTO) store.save(moment));
    }
}
