/*
 * Posts to the acceptMessage endpoint as admin with no parameters. It checks that the endpoint
 * succeeds and answers a fixed messageClassId, which the request itself never sends.
 */
package cc.mirifen.cms.controller.test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import org.junit.Test;

public class TestControllerTest extends CmsTestBase {

    @Test
    public void aPortalMessageIsAccepted() throws Exception {
        mvc.perform(post("/malltest1/acceptMessage").cookie(admin()))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.value.messageClassId").value("20240122001"));
    }
}
