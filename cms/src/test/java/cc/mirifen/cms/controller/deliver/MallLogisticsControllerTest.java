/*
 * Saves two logistics links and checks that the second can be found by name in the paged list.
 */
package cc.mirifen.cms.controller.deliver;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MallLogisticsControllerTest extends CmsTestBase {

    @Test
    public void logisticsLinksAreSavedAndListed() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/logistics/saveLogisticsLink").cookie(admin).param("logisticsName", "ML-顺丰").param("deliveryId", "SF"));
        mvc.perform(post("/logistics/saveLogisticsLink").cookie(admin).param("logisticsName", "ML-中通").param("deliveryId", "ZTO"));
        // A page size of 100 keeps both new links on the first page even when other rows exist.
        // The JsonPath filter picks the row by name instead of by position.
        mvc.perform(get("/logistics/getLogisticsList").cookie(admin).param("currentPage", "1").param("pageSize", "100"))
                .andExpect(jsonPath("$.value.list[?(@.logisticsName == 'ML-中通')].deliveryId").value("ZTO"));
    }
}
