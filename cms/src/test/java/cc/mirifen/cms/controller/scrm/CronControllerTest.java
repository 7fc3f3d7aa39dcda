/*
 * Checks that the cron list gives label and value pairs, the first labelled 每天9点 with value 1.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import org.junit.Test;

public class CronControllerTest extends CmsTestBase {

    @Test
    public void cronListGivesValueAndLabel() throws Exception {
        mvc.perform(post("/scrmCron/getCronList").cookie(admin()))
                .andExpect(jsonPath("$.value[0].label").value("每天9点"))
                .andExpect(jsonPath("$.value[0].value").value(1));
    }
}
