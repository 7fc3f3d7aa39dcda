/*
 * Tests the gift endpoints as the admin user. Gifts are saved as JSON bodies and read back through
 * list and entity calls. Products and rules are attached by freeId. Each rule type stores its own
 * inputs in freeRuleData and freeRuleDataExtend, and the assertions check which input ends up in
 * which field.
 */
package cc.mirifen.cms.controller.sales;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class MallFreeControllerTest extends CmsTestBase {

    @Test
    public void giftsAndTheirProductsAreSavedListedAndDeleted() throws Exception {
        Cookie admin = admin();
        // The gift is posted as a JSON body, and its freeId is taken from value in the response.
        String saved = call(admin, post("/free/saveOrUpdateFree").contentType(MediaType.APPLICATION_JSON).content("{\"freeName\":\"满赠牛奶\",\"freePrice\":0,\"status\":1}"));
        mvc.perform(post("/free/saveOrUpdateFree").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{\"freeName\":\"满赠酸奶\",\"freePrice\":20,\"status\":1}"));
        String freeId = JsonPath.read(saved, "$.value.freeId");
        // Sending the existing freeId with only a new name updates that gift instead of creating a
        // third one.
        mvc.perform(post("/free/saveOrUpdateFree").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{\"freeId\":\"" + freeId + "\",\"freeName\":\"满赠鲜奶\"}"));
        // Searching by the new name finds one gift, and the creator id and the platform group name
        // are filled in by the server.
        mvc.perform(get("/free/getFreeList").cookie(admin).param("freeName", "满赠鲜奶"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].createUserid").value("1"))
                .andExpect(jsonPath("$.value.list[0].platformGroupName").value("全部公司"));
        // The price is still read back as 0 after the name-only update.
        mvc.perform(get("/free/getFree").cookie(admin).param("freeId", freeId)).andExpect(jsonPath("$.value.freePrice").value(0));
        // The product save returns a freeProductId, which is the key the delete below uses.
        String product = call(admin, post("/free/saveOrUpdateFreeProduct").param("freeId", freeId).param("productId", "FREE-P").param("productCount", "2"));
        mvc.perform(get("/free/getFreeProductList").cookie(admin).param("freeId", freeId)).andExpect(jsonPath("$.value.total").value(1));
        mvc.perform(post("/free/deleteFreeProduct").cookie(admin).param("freeProductId", (String) JsonPath.read(product, "$.value.freeProductId")));
        mvc.perform(get("/free/getFreeProductList").cookie(admin).param("freeId", freeId)).andExpect(jsonPath("$.value.total").value(0));
    }

    @Test
    public void giftRulesKeepTheDataOfTheirType() throws Exception {
        Cookie admin = admin();
        String freeId = JsonPath.read(call(admin, post("/free/saveOrUpdateFree").contentType(MediaType.APPLICATION_JSON).content("{\"freeName\":\"规则满赠\",\"freePrice\":0}")), "$.value.freeId");
        // Type 1 stores the amount, so 99 becomes freeRuleData.
        mvc.perform(post("/free/saveOrUpdateFreeRule").cookie(admin).param("freeId", freeId).param("freeRuleType", "1").param("amount", "99"))
                .andExpect(jsonPath("$.value.freeRuleData").value("99"));
        // Type 2 stores salesType 3 as freeRuleData and the promotion id as freeRuleDataExtend.
        mvc.perform(post("/free/saveOrUpdateFreeRule").cookie(admin).param("freeId", freeId).param("freeRuleType", "2").param("salesType", "3").param("promotionId", "PM-9"))
                .andExpect(jsonPath("$.value.freeRuleData").value("3"))
                .andExpect(jsonPath("$.value.freeRuleDataExtend").value("PM-9"));
        // Type 3 takes repeated citys parameters, which are joined with commas into
        // freeRuleDataExtend, so 10 and 11 become "10,11".
        String area = call(admin, post("/free/saveOrUpdateFreeRule").param("freeId", freeId).param("freeRuleType", "3").param("citys", "10").param("citys", "11"));
        // A type 2 rule with salesType 9 is refused, as is the unknown type 42 below.
        mvc.perform(post("/free/saveOrUpdateFreeRule").cookie(admin).param("freeId", freeId).param("freeRuleType", "2").param("salesType", "9"))
                .andExpect(jsonPath("$.error_msg").value("商品错误"));
        mvc.perform(post("/free/saveOrUpdateFreeRule").cookie(admin).param("freeId", freeId).param("freeRuleType", "42"))
                .andExpect(jsonPath("$.error_msg").value("类型错误"));
        // Only the three accepted rules are counted, and the area rule is third in the list.
        mvc.perform(get("/free/getFreeRuleList").cookie(admin).param("freeId", freeId))
                .andExpect(jsonPath("$.value.total").value(3))
                .andExpect(jsonPath("$.value.list[2].freeRuleDataExtend").value("10,11"));
        mvc.perform(post("/free/deleteFreeRule").cookie(admin).param("freeRuleId", (String) JsonPath.read(area, "$.value.freeRuleId")));
        // Deleting the area rule by its freeRuleId leaves the two other rules.
        mvc.perform(get("/free/getFreeRuleList").cookie(admin).param("freeId", freeId)).andExpect(jsonPath("$.value.total").value(2));
    }
}
