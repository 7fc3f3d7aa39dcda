package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.scrm.entity.cron.CronEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import org.junit.Test;

public class CronControllerTest extends CmsTestBase {

    @Test
    public void cronListGivesValueAndLabel() throws Exception {
        CronEntity cron = new CronEntity();
        cron.setCronName("每天九点");
        cron.setCronExpression("0 0 9 * * ?");
        BackendStandIn.store().save(cron);
        mvc.perform(post("/scrmCron/getCronList").cookie(admin()))
                .andExpect(jsonPath("$.value[0].label").value("每天九点"))
                .andExpect(jsonPath("$.value[0].value").value(1));
    }
}
