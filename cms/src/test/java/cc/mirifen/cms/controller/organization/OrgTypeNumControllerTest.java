/*
 * Saves the type numbers for the current period and expects 完成 back.
 */
package cc.mirifen.cms.controller.organization;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import org.junit.Test;

public class OrgTypeNumControllerTest extends CmsTestBase {

    @Test
    public void typeNumbersAreSaved() throws Exception {
        // isCurrentPeriod is sent as the text "true".
        mvc.perform(post("/orgTypeNum/saveOrgTypeNum").cookie(admin()).param("isCurrentPeriod", "true"))
                .andExpect(jsonPath("$.value").value("完成"));
    }
}
