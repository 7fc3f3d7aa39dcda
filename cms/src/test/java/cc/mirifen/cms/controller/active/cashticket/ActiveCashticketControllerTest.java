/*
 * Saves two coupon batches under one bindCode, filters them by platform, deletes all coupons of
 * that bindCode, and checks that the send job reports nothing pending.
 */
package cc.mirifen.cms.controller.active.cashticket;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class ActiveCashticketControllerTest extends CmsTestBase {

    @Test
    public void couponsOfABindCodeAreSavedListedByPlatformAndDeleted() throws Exception {
        Cookie admin = admin();
        // list is a JSON array, and value reports how many entries were saved, 2 here.
        mvc.perform(post("/activeCashticket/saveActiveCoupon").cookie(admin).param("bindCode", "ACB-T")
                .param("list", "[{\"ticketBatchId\":\"T1\",\"platformId\":1},{\"ticketBatchId\":\"T2\",\"platformId\":2}]"))
                .andExpect(jsonPath("$.value").value(2));
        // This endpoint answers under data rather than value; platformId 2 leaves T2 as the single
        // match.
        mvc.perform(post("/activeCashticket/getActiveCashticketList").cookie(admin).param("bindCode", "ACB-T").param("platformId", "2"))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].ticketBatchId").value("T2"));
        // The result is unchecked; the query that follows proves both rows were removed.
        mvc.perform(post("/activeCashticket/deleteCouponConfigByBindCode").cookie(admin).param("bindCode", "ACB-T"));
        mvc.perform(post("/activeCashticket/getCashticketListByBindCode").cookie(admin).param("bindCode", "ACB-T"))
                .andExpect(jsonPath("$.value.length()").value(0));
        // The message ends with the number of waiting records fetched, which is 0 here.
        mvc.perform(post("/activeCashticket/getWaittingSendCustomerAndSend").cookie(admin))
                .andExpect(jsonPath("$.value").value("拉取待发送数：0"));
    }
}
