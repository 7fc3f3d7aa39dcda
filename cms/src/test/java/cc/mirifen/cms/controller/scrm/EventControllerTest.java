/*
 * Tests events and event groups: saving with checks on the required fields, listing by group,
 * switching status, and scoping groups to an app chosen by the request's Origin header.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class EventControllerTest extends CmsTestBase {

    @Test
    public void eventsAreSavedListedReadAndChanged() throws Exception {
        Cookie admin = admin();
        // The save answers with the new eventId, used to switch and read the event.
        Integer id = JsonPath.read(call(admin, post("/event/saveEvent").param("eventName", "ev7-order").param("eventTableName", "t_order")
                .param("eventDataBase", "mall").param("groupId", "707")), "$.value.eventId");
        call(admin, post("/event/saveEvent").param("eventName", "ev7-user").param("eventTableName", "t_user").param("eventDataBase", "mall").param("groupId", "707"));
        // Without an Origin header the events carry appId 1.
        mvc.perform(post("/event/getEventList").cookie(admin).param("groupId", "707"))
                .andExpect(jsonPath("$.value.length()").value(2))
                .andExpect(jsonPath("$.value[0].appId").value(1));
        // Status 0 is set here and read back below.
        mvc.perform(post("/event/changeEventStatus").cookie(admin).param("eventId", "" + id).param("status", "0"));
        mvc.perform(post("/event/getEvent").cookie(admin).param("eventId", "" + id))
                .andExpect(jsonPath("$.value.eventName").value("ev7-order"))
                .andExpect(jsonPath("$.value.status").value(0));
    }

    @Test
    public void saveEventNeedsNameTableAndDatabase() throws Exception {
        Cookie admin = admin();
        // The checks run as name, table, database, each call lacking the next field; a failure
        // comes with status 400.
        mvc.perform(post("/event/saveEvent").cookie(admin).param("eventTableName", "t"))
                .andExpect(jsonPath("$.status").value(400)).andExpect(jsonPath("$.error_msg").value("事件名称不能为空"));
        mvc.perform(post("/event/saveEvent").cookie(admin).param("eventName", "n"))
                .andExpect(jsonPath("$.error_msg").value("事件表不能为空"));
        mvc.perform(post("/event/saveEvent").cookie(admin).param("eventName", "n").param("eventTableName", "t"))
                .andExpect(jsonPath("$.error_msg").value("数据库不能为空"));
    }

    @Test
    public void eventGroupsTakeTheAppOfTheRequest() throws Exception {
        Cookie admin = admin();
        // This Origin maps to appId 2.
        mvc.perform(post("/event/saveEventGroup").cookie(admin).header("Origin", "http://sales.example").param("groupName", "eg7-sales"))
                .andExpect(jsonPath("$.value.appId").value(2));
        mvc.perform(post("/event/getEventGroupList").cookie(admin).header("Origin", "http://sales.example").param("groupName", "eg7-sales"))
                .andExpect(jsonPath("$.value.length()").value(1));
        // Without the Origin the same name is not found, as groups are listed per app.
        mvc.perform(post("/event/getEventGroupList").cookie(admin).param("groupName", "eg7-sales"))
                .andExpect(jsonPath("$.value.length()").value(0));
    }
}
