/*
 * Calls three export endpoints as admin and checks only the shape of each reply.
 */
package cc.mirifen.cms.controller.organization;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class OrgPaperExportControllerTest extends CmsTestBase {

    @Test
    public void jianDaoYunMembersAreTheUsers() throws Exception {
        Cookie admin = admin();
        // The JSONPath filter passes if any user is named 系统管理员.
        mvc.perform(get("/orgPaperExport/getUsers").cookie(admin))
                .andExpect(jsonPath("$.users[?(@.name=='系统管理员')]").isNotEmpty());
        // The reply is expected to carry code 1010.
        mvc.perform(get("/orgPaperExport/getUserInfo").cookie(admin)).andExpect(jsonPath("$.code").value(1010));
        mvc.perform(get("/orgPaperExport/getFormFields").cookie(admin)).andExpect(jsonPath("$").isArray());
    }
}
