package cc.mirifen.scrm.iservice.event;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.event.EventEntity;
import cc.mirifen.scrm.entity.event.EventQuery;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface EventInterface {

    List<EventEntity> getEventList(EventQuery eventQuery);

    BaseJsonVo saveEvent(EventEntity eventEntity);

    EventEntity selectByPrimaryKey(Integer eventId, Long cacheTime);
}
