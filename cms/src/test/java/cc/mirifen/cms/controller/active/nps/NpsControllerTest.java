/*
 * Requests the first page of NPS statistics with pageSize 5 and checks the page size comes back
 * unchanged, without asserting any rows.
 */
package cc.mirifen.cms.controller.active.nps;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import org.junit.Test;

public class NpsControllerTest extends CmsTestBase {

    @Test
    public void statisticsArePaged() throws Exception {
        mvc.perform(post("/nps/getList").cookie(admin()).param("currentPage", "1").param("pageSize", "5"))
                .andExpect(jsonPath("$.value.pageSize").value(5));
    }
}
