/*
 * Saves a coupon list under a bind code, then reads it back through the microDemo endpoints.
 */
package cc.mirifen.cms.controller.microDemo;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MicroDemoControllerTest extends CmsTestBase {

    @Test
    public void couponsOfABindCodeAreRead() throws Exception {
        Cookie admin = admin();
        // The list parameter is a JSON array; its ticketBatchId is expected back unchanged.
        mvc.perform(post("/activeCashticket/saveActiveCoupon").cookie(admin).param("bindCode", "MD-T").param("list", "[{\"ticketBatchId\":\"T9\"}]"));
        mvc.perform(post("/microDemoCms/getCashticketListByBindCode").cookie(admin).param("bindCode", "MD-T"))
                .andExpect(jsonPath("$.value[0].ticketBatchId").value("T9"));
        // A name search for the bind code matches no demo and returns an empty list.
        mvc.perform(post("/microDemoCms/getMicroDemoListBy").cookie(admin).param("name", "MD-T"))
                .andExpect(jsonPath("$.value.length()").value(0));
    }
}
