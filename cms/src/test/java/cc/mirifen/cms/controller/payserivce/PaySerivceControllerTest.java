/*
 * Posts to the two pay-service endpoints with the admin cookie and checks only that each one
 * reports success: one hands on a staff mobile number for platform 1, and the other creates a data
 * source named PS-源.
 */
package cc.mirifen.cms.controller.payserivce;

import cc.mirifen.cms.CmsTestBase;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class PaySerivceControllerTest extends CmsTestBase {

    @Test
    public void staffAndDataSourcesAreHandedOn() throws Exception {
        mvc.perform(post("/paySerivce/setStaffSerivce").cookie(admin()).param("mobile", "13800000000").param("platformId", "1"))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/paySerivce/createDatasource").cookie(admin()).param("platformId", "1").param("name", "PS-源"))
                .andExpect(jsonPath("$.value").value(true));
    }
}
