/*
 * Serves event and event-group endpoints under /event, along with the user-group conditions that
 * events can use. Each endpoint except getEventCondtionTest calls getUser() first, and the saves
 * and queries that take the request set the app id from the Origin header through
 * CrmBase.getAppId. saveEvent checks that the name, table and database are present before saving,
 * while changeEventStatus sends the bound entity to the same saveEvent call with no checks.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.event.EventEntity;
import cc.mirifen.scrm.entity.event.EventGroupEntity;
import cc.mirifen.scrm.entity.event.EventGroupQueryVo;
import cc.mirifen.scrm.entity.event.EventQuery;
import cc.mirifen.scrm.entity.event.EventTypeEnum;
import cc.mirifen.scrm.iservice.event.EventGroupInterface;
import cc.mirifen.scrm.iservice.event.EventInterface;
import cc.mirifen.scrm.iservice.scene.UserGroupInterface;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("event")
public class EventController extends CrmBase {
    protected Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    EventInterface eventInterface;

    @Lazy
    @Autowired
    UserGroupInterface userGroupInterface;

    @Autowired
    private EventGroupInterface eventGroupInterface;

    @RequestMapping("getEventList")
    public BaseJsonVo getEventList(HttpServletRequest request, EventQuery eventQuery) throws AuthorizeException {
        getUser();
        // Any app id in the bound query is replaced with the one from Origin.
        eventQuery.setAppId(getAppId(request));
        return BaseJsonVo.success(eventInterface.getEventList(eventQuery));
    }

    @RequestMapping("getEventTypeList")
    public BaseJsonVo getEventTypeList() throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(EventTypeEnum.getList());
    }

    @RequestMapping("saveEvent")
    public BaseJsonVo saveEvent(HttpServletRequest request, EventEntity eventEntity) throws AuthorizeException {
        getUser();
        // The app id is set before validation, and the three checks below run in order, so only
        // the first missing field is reported.
        eventEntity.setAppId(getAppId(request));
        if (StringUtils.isEmpty(eventEntity.getEventName()))
            return BaseJsonVo.paramError("事件名称不能为空");

        if (StringUtils.isEmpty(eventEntity.getEventTableName()))
            return BaseJsonVo.paramError("事件表不能为空");

        if (StringUtils.isEmpty(eventEntity.getEventDataBase()))
            return BaseJsonVo.paramError("数据库不能为空");
        return eventInterface.saveEvent(eventEntity);
    }

    @RequestMapping("getEvent")
    public BaseJsonVo getEvent(Integer eventId) throws AuthorizeException {
        getUser();
        // The event is looked up by id with 0L as the second argument; the app id is not applied
        // here.
        return BaseJsonVo.success(eventInterface.selectByPrimaryKey(eventId, 0L));
    }

    @RequestMapping("changeEventStatus")
    public BaseJsonVo changeEventStatus(EventEntity eventEntity) throws AuthorizeException {
        getUser();
        // This goes to saveEvent with no name, table or database checks and no app id from Origin,
        // so the entity holds only what the request bound.
        return eventInterface.saveEvent(eventEntity);
    }

    @RequestMapping("getEventGroupList")
    public BaseJsonVo getEventGroupList(HttpServletRequest request, EventGroupQueryVo eventGroupQueryVo) throws AuthorizeException {
        getUser();
        // Creates an empty query when none was bound so the app id can still be set.
        if (eventGroupQueryVo == null) {
            eventGroupQueryVo = new EventGroupQueryVo();
        }
        eventGroupQueryVo.setAppId(getAppId(request));
        return BaseJsonVo.success(eventGroupInterface.getEventGroupList(eventGroupQueryVo));
    }

    @RequestMapping("saveEventGroup")
    public BaseJsonVo saveEventGroup(HttpServletRequest request, EventGroupEntity eventGroupEntity) throws AuthorizeException {
        getUser();
        // The group always gets the app id from Origin, whatever the request sent.
        eventGroupEntity.setAppId(getAppId(request));
        return eventGroupInterface.saveEventGroup(eventGroupEntity);
    }

    @RequestMapping("getEventCondtion")
    public BaseJsonVo getEventCondtion(HttpServletRequest request) throws AuthorizeException {
        getUser();
        // The conditions returned depend on the app id taken from Origin.
        return userGroupInterface.getUserGroupCondition(getAppId(request));
    }

    @RequestMapping("getEventCondtionTest")
    public BaseJsonVo getEventCondtionTest(HttpServletRequest request) throws AuthorizeException {
        // Uses the fixed app id 2 instead of the Origin header and makes no getUser() call.
        return userGroupInterface.getUserGroupCondition(Integer.valueOf(2));
    }
}
