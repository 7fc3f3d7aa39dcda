/*
 * Saves properties for activity PRP-T one at a time and as a list, reads them back in several
 * ways, and checks that a deleted property no longer appears in the value-filtered list. The
 * banner id from the single save is kept for the delete.
 */
package cc.mirifen.cms.controller.active.property;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class PropertyControllerTest extends CmsTestBase {

    @Test
    public void propertiesAreSavedListedReadAndDeleted() throws Exception {
        Cookie admin = admin();
        Integer banner = JsonPath.read(call(admin, post("/property/saveActiveProperty").param("activeNo", "PRP-T").param("propertyName", "banner")
                .param("propertyValue", "a.png")), "$.value.id");
        // itemList is sent percent-encoded, and value reports one entry saved; together with
        // banner that makes the two properties listed below.
        mvc.perform(post("/property/saveActivePropertyList").cookie(admin)
                .param("itemList", "%5B%7B%22activeNo%22%3A%22PRP-T%22%2C%22propertyName%22%3A%22title%22%7D%5D"))
                .andExpect(jsonPath("$.value").value(1));
        mvc.perform(post("/property/getActivePropertyList").cookie(admin).param("activeNo", "PRP-T"))
                .andExpect(jsonPath("$.value.length()").value(2));
        // The title entry was saved without a platformGroupId and reads back 0.
        mvc.perform(post("/property/getActiveProperty").cookie(admin).param("activeNo", "PRP-T").param("propertyName", "title"))
                .andExpect(jsonPath("$.value.platformGroupId").value(0));
        // Without propertyName the value-filtered list is refused.
        mvc.perform(post("/property/getActiveValuePropertyList").cookie(admin).param("activeNo", "PRP-T"))
                .andExpect(jsonPath("$.error_msg").value("请选择查询属性"));
        // The delete result is unchecked; the query that follows shows no banner row is left.
        mvc.perform(post("/property/deleteActiveProperty").cookie(admin).param("id", String.valueOf(banner)));
        mvc.perform(post("/property/getActiveValuePropertyList").cookie(admin).param("activeNo", "PRP-T").param("propertyName", "banner"))
                .andExpect(jsonPath("$.value.length()").value(0));
    }
}
