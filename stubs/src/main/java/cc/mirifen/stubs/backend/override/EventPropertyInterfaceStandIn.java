package cc.mirifen.stubs.backend.override;

import java.util.Collections;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.property.EventPropertyEntity;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: changing an event property's status (a read by the generic rules).
 */
public class EventPropertyInterfaceStandIn {

    private final BackendStore store;

    public EventPropertyInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo changeStatus(EventPropertyEntity eventPropertyEntity) {
        Integer id = eventPropertyEntity.getEventPropertyId();
        if (id == null || store.find(EventPropertyEntity.class, Collections.<String, Object>singletonMap("eventPropertyId", id)).isEmpty()) {
            return BaseJsonVo.error("事件属性不存在");
        }
        EventPropertyEntity change = new EventPropertyEntity();
        change.setEventPropertyId(id);
        change.setStatus(eventPropertyEntity.getStatus());
        return BaseJsonVo.success(store.save(change));
    }
}
