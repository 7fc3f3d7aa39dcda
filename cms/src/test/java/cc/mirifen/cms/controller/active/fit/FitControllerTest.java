/*
 * Posts to /fit/test as two different users and expects opposite outcomes, then expects an empty
 * invite list for an unknown inviteId.
 */
package cc.mirifen.cms.controller.active.fit;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class FitControllerTest extends CmsTestBase {

    @Test
    public void onlyTheTestUserRunsTheRecordStatement() throws Exception {
        Cookie admin = admin();
        // The same temp and type give an error for user te and success for other, so the outcome
        // depends on the user value.
        mvc.perform(post("/fit/test").cookie(admin).param("temp", "x").param("type", "1").param("user", "te"))
                .andExpect(jsonPath("$.error_msg").value("执行失败"));
        mvc.perform(post("/fit/test").cookie(admin).param("temp", "x").param("type", "1").param("user", "other"))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/fit/getCustomerInvietList").cookie(admin).param("inviteId", "FIT-T"))
                .andExpect(jsonPath("$.value.length()").value(0));
    }
}
