package cc.mirifen.scrm.iservice.event;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.event.EventGroupEntity;
import cc.mirifen.scrm.entity.event.EventGroupQueryVo;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface EventGroupInterface {

    List<EventGroupEntity> getEventGroupList(EventGroupQueryVo eventGroupQueryVo);

    BaseJsonVo saveEventGroup(EventGroupEntity eventGroupEntity);
}
