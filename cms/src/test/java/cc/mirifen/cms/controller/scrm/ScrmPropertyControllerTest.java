/*
 * Tests /scrmproperty with form params. Plain properties are saved under propertyType 7, listed by
 * that type, renamed by posting the same save endpoint with a propertyId, and deleted. Event
 * properties are saved under eventId 77, have their status switched and are deleted, and an
 * unknown event property id is refused.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class ScrmPropertyControllerTest extends CmsTestBase {

    @Test
    public void propertiesAreSavedListedReadChangedAndDeleted() throws Exception {
        Cookie admin = admin();
        // Only the first property's id is kept. The second save exists so that the list holds two
        // rows and, after the delete, exactly prop7-city remains.
        Integer first = JsonPath.read(call(admin, post("/scrmproperty/saveProperty").param("propertyName", "prop7-age").param("propertyType", "7")), "$.value.propertyId");
        call(admin, post("/scrmproperty/saveProperty").param("propertyName", "prop7-city").param("propertyType", "7"));
        // appId on each listed row reads back as 1, although none was sent.
        mvc.perform(post("/scrmproperty/getPropertyList").cookie(admin).param("propertyType", "7"))
                .andExpect(jsonPath("$.value.length()").value(2))
                .andExpect(jsonPath("$.value[0].appId").value(1));
        // Sending propertyId turns saveProperty into an update. Only the name is sent, and the
        // read that follows checks that it changed.
        mvc.perform(post("/scrmproperty/saveProperty").cookie(admin).param("propertyId", "" + first).param("propertyName", "prop7-age2"));
        mvc.perform(post("/scrmproperty/getProperty").cookie(admin).param("propertyId", "" + first))
                .andExpect(jsonPath("$.value.propertyName").value("prop7-age2"));
        mvc.perform(post("/scrmproperty/deleteProperty").cookie(admin).param("propertyId", "" + first));
        mvc.perform(post("/scrmproperty/getPropertyList").cookie(admin).param("propertyType", "7"))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].propertyName").value("prop7-city"));
        // A deleted property reads back with no value field rather than an error.
        mvc.perform(post("/scrmproperty/getProperty").cookie(admin).param("propertyId", "" + first))
                .andExpect(jsonPath("$.value").doesNotExist());
    }

    @Test
    public void eventPropertyStatusChangesAndUnknownOneIsRefused() throws Exception {
        Cookie admin = admin();
        // The eventPropertyId from this save feeds changeEventPropertyStatus. Its effect is
        // checked through the list by eventId, not on its own response.
        Integer id = JsonPath.read(call(admin, post("/scrmproperty/saveEventProperty").param("propertyName", "ep7").param("eventId", "77").param("status", "1")), "$.value.eventPropertyId");
        mvc.perform(post("/scrmproperty/changeEventPropertyStatus").cookie(admin).param("eventPropertyId", "" + id).param("status", "0"));
        mvc.perform(post("/scrmproperty/getEventPropertyList").cookie(admin).param("eventId", "77"))
                .andExpect(jsonPath("$.value[0].status").value(0));
        mvc.perform(post("/scrmproperty/changeEventPropertyStatus").cookie(admin).param("eventPropertyId", "9999").param("status", "0"))
                .andExpect(jsonPath("$.error_msg").value("事件属性不存在"));
        // deleteEventProperty is expected to answer with value 1.
        mvc.perform(post("/scrmproperty/deleteEventProperty").cookie(admin).param("eventPropertyId", "" + id))
                .andExpect(jsonPath("$.value").value(1));
    }
}
