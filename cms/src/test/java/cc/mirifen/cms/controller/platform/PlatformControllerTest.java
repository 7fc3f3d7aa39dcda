/*
 * Saves a platform group and a platform, then lists them through the platform endpoints. The
 * indexes and totals depend on data already present: the new group is expected third on the first
 * page, and group id 3 is the one the new platform is attached to.
 */
package cc.mirifen.cms.controller.platform;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class PlatformControllerTest extends CmsTestBase {

    @Test
    public void groupsAndPlatformsAreSavedAndListedWithTheirTypeName() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/platform/saveOrUpdatePlatFormGroup").cookie(admin).param("platformGroupName", "华南分公司").param("status", "1"))
                .andExpect(jsonPath("$.success").value(true));
        // list[2] means two groups come before the new one on this page.
        mvc.perform(get("/platform/getPlatFormGroupList").cookie(admin).param("currentPage", "1").param("pageSize", "10"))
                .andExpect(jsonPath("$.value.list[2].platformGroupName").value("华南分公司"));
        mvc.perform(post("/platform/saveOrUpdatePlatForm").cookie(admin).param("platformName", "华南小程序")
                .param("platformType", "2").param("platformGroupId", "3").param("status", "1"));
        // Group 3 lists one platform, and its type name is filled in from platformType 2.
        mvc.perform(get("/platform/getAllPlatFormList").cookie(admin).param("platformGroupId", "3"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].platformName").value("华南小程序"))
                .andExpect(jsonPath("$.value.list[0].platformTypeName").isNotEmpty());
        // Group id 0 gives a total of four, which is more than the single platform of group 3.
        mvc.perform(get("/platform/getAllPlatFormList").cookie(admin).param("platformGroupId", "0"))
                .andExpect(jsonPath("$.value.total").value(4));
        // This endpoint replies with a bare JSON array rather than the value envelope, hence
        // $.length().
        mvc.perform(get("/platform/getplatformlist2").cookie(admin))
                .andExpect(jsonPath("$.length()").value(4));
    }
}
