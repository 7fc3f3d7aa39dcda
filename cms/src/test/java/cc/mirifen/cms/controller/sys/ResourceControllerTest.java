/*
 * Builds a two-level resource tree as admin: a type 1 parent under parentId 0, then a type 2 leaf
 * under it. Each generated id is found by listing rather than from the save reply. The leaf is
 * then renamed by sending only resourceId and resourceName. The listing shows the new name with
 * the old URL still set, so an edit leaves unsent fields as they were.
 */
package cc.mirifen.cms.controller.sys;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class ResourceControllerTest extends CmsTestBase {

    @Test
    public void resourcesAreSavedEditedAndListedUnderTheirParent() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/resource/saveOrUpdateMallResource").cookie(admin).param("resourceName", "报表")
                        .param("resourceType", "1").param("parentId", "0"))
                .andExpect(jsonPath("$.success").value(true));
        // The parent id is read from the first row of a name search, so this relies on the name
        // matching that one parent.
        Integer parentId = JsonPath.read(call(admin, get("/resource/getMallParentResourceList").param("resourceName", "报表")),
                "$.value.list[0].resourceId");
        mvc.perform(post("/resource/saveOrUpdateMallResource").cookie(admin).param("resourceName", "日报")
                .param("resourceUrl", "/report/day").param("resourceType", "2").param("parentId", parentId.toString()));
        String leaves = call(admin, get("/resource/getMallleafResourceList").param("resourceId", parentId.toString()));
        Integer leafId = JsonPath.read(leaves, "$.value.list[0].resourceId");
        mvc.perform(post("/resource/saveOrUpdateMallResource").cookie(admin).param("resourceId", leafId.toString()).param("resourceName", "周报"));
        // A total of 1 shows the edit updated the leaf instead of adding a second one.
        mvc.perform(get("/resource/getMallleafResourceList").cookie(admin).param("resourceId", parentId.toString()))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].resourceName").value("周报"))
                .andExpect(jsonPath("$.value.list[0].resourceUrl").value("/report/day"));
    }
}
