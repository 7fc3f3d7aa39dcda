/*
 * Covers a crowd-funding activity as admin. It saves the activity, attaches a product, sets and
 * clears that product's coupons, lists products and marks a crowd funding successful. It also
 * checks the error messages for an unknown crowd id and for a message send without a chosen
 * product. The crowd id passed to crowdSucc is read from the product list response.
 */
package cc.mirifen.cms.controller.active.crowd;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class CrowdControllerTest extends CmsTestBase {

    @Test
    public void productsCouponsAndEndStatesOfACrowdFunding() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/crowdManage/saveCrowdActiveInfo").cookie(admin).param("activeNo", "CRW-T").param("activeName", "众筹"))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/crowdManage/getCrowActiveConfigList").cookie(admin).param("activeNo", "CRW-T"))
                .andExpect(jsonPath("$.value.total").value(1));
        Integer crowdId = JsonPath.read(call(admin, post("/crowdManage/saveCrowdProductConfig").param("activeNo", "CRW-T").param("proId", "CRW-P")), "$.value");
        // Coupons are keyed by both proId and activeNo. The response is not asserted; the
        // following query checks it.
        mvc.perform(post("/crowdManage/saveCrowdCouponConfig").cookie(admin).param("proId", "CRW-P").param("activeNo", "CRW-T")
                .param("list", "[{\"ticketBatchId\":\"T1\"}]"));
        mvc.perform(post("/crowdManage/getCrowdProductCouponList").cookie(admin).param("proId", "CRW-P").param("activeNo", "CRW-T"))
                .andExpect(jsonPath("$.value.selectCouponList[0].ticketBatchId").value("T1"));
        // Coupons are deleted by proId alone, and the next query shows an empty list for that
        // product.
        mvc.perform(post("/crowdManage/deleteCrowdCoupon").cookie(admin).param("proId", "CRW-P"));
        mvc.perform(post("/crowdManage/getCrowdProductCouponList").cookie(admin).param("proId", "CRW-P").param("activeNo", "CRW-T"))
                .andExpect(jsonPath("$.value.selectCouponList.length()").value(0));
        mvc.perform(post("/crowdManage/getCrowdActiveProductList").cookie(admin).param("activeNo", "CRW-T"))
                .andExpect(jsonPath("$.value[0].proId").value("CRW-P"));
        // toString turns the numeric id that JsonPath returns into a request parameter.
        String id = JsonPath.read(call(admin, post("/crowdManage/getCrowdActiveProductList").param("activeNo", "CRW-T")), "$.value[0].id").toString();
        // A successful close answers with status 2.
        mvc.perform(post("/crowdManage/crowdSucc").cookie(admin).param("crowdId", id))
                .andExpect(jsonPath("$.value.status").value(2));
        // 99999 is expected not to exist, which gives the not-found message.
        mvc.perform(post("/crowdManage/crowdFail").cookie(admin).param("crowdId", "99999"))
                .andExpect(jsonPath("$.error_msg").value("众筹不存在"));
        // sendMessage with only activeNo asks for a product to be chosen.
        mvc.perform(post("/crowdManage/sendMessage").cookie(admin).param("activeNo", "CRW-T"))
                .andExpect(jsonPath("$.error_msg").value("请选择商品"));
    }
}
