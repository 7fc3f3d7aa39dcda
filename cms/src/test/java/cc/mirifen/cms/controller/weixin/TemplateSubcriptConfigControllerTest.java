/*
 * Covers template subscription configs: two saves under pageLinkId 41, listing them, a partial
 * edit, and deleting the same id twice. A second test shows that getSingle with id 0 returns a new
 * config prefilled from the request's platformId and pageLinkId, with no id because nothing is
 * stored.
 */
package cc.mirifen.cms.controller.weixin;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class TemplateSubcriptConfigControllerTest extends CmsTestBase {

    @Test
    public void saveListReadChangeDelete() throws Exception {
        Cookie admin = admin();
        Integer id = JsonPath.read(call(admin, post("/templateSubcript/save").param("pageLinkId", "41").param("templateId", "tpl-a")), "$.value.id");
        call(admin, post("/templateSubcript/save").param("pageLinkId", "41").param("templateId", "tpl-b"));
        mvc.perform(post("/templateSubcript/getList").cookie(admin).param("pageLinkId", "41"))
                .andExpect(jsonPath("$.value.length()").value(2));
        // The edit sends only id and title. The read below shows that templateId tpl-a was kept.
        call(admin, post("/templateSubcript/save").param("id", String.valueOf(id)).param("title", "changed"));
        mvc.perform(post("/templateSubcript/getSingle").cookie(admin).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.value.templateId").value("tpl-a"))
                .andExpect(jsonPath("$.value.title").value("changed"));
        mvc.perform(post("/templateSubcript/delete").cookie(admin).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.value").value("删除成功"));
        // The second delete of the same id gets the failure message, since the row is already
        // gone.
        mvc.perform(post("/templateSubcript/delete").cookie(admin).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.error_msg").value("删除失败"));
    }

    @Test
    public void newConfigIsPrefilledFromTheRequestWithoutStoring() throws Exception {
        // platformId and pageLinkId are sent as strings but come back as numbers.
        mvc.perform(post("/templateSubcript/getSingle").cookie(admin()).param("id", "0").param("platformId", "3").param("pageLinkId", "42"))
                .andExpect(jsonPath("$.value.id").doesNotExist())
                .andExpect(jsonPath("$.value.platformId").value(3))
                .andExpect(jsonPath("$.value.pageLinkId").value(42));
    }
}
