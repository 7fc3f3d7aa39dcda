package cc.mirifen.scrm.iservice.property;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.property.EventPropertyEntity;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface EventPropertyInterface {

    BaseJsonVo<List<EventPropertyEntity>> getEventPropertyList(EventPropertyEntity eventPropertyEntity);

    BaseJsonVo saveEventProperty(EventPropertyEntity eventPropertyEntity);

    EventPropertyEntity selectByPrimaryKey(Integer eventPropertyId, Long cacheTime);

    BaseJsonVo changeStatus(EventPropertyEntity eventPropertyEntity);

    int deleteByPrimaryKey(Integer eventPropertyId);
}
