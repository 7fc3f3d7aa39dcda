/*
 * Tests the full-cut endpoints with an account in platform group 1000, created by the admin and
 * then logged in. Full cuts are saved as JSON bodies with their steps and product ids, and the
 * list view is checked for the lowest step and the joined product names. Detail rows for products
 * and groups are added, sorted by groupType, bulk-filled with cold-chain products and
 * bulk-removed. A second test checks that the admin account is refused and that type 2 needs
 * steps.
 */
package cc.mirifen.cms.controller.sales;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import java.util.Arrays;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class MallFullcatControllerTest extends CmsTestBase {

    /** 总部（平台组 1000）的账号 */
    private Cookie companyUser() throws Exception {
        // The admin saves the user in platform group 1000 each time this is called, so the same
        // name and password are saved again on every call.
        mvc.perform(post("/user/saveOrUpdateMallUser").cookie(admin()).param("userName", "fullcut_hq").param("password", "hq123").param("platformGroupId", "1000"));
        return login("fullcut_hq", "hq123");
    }

    /**
     * Builds a POST with a JSON content type, for endpoints that bind the body instead of form
     * parameters.
     */
    private static MockHttpServletRequestBuilder json(String url, String body) {
        return post(url).contentType(MediaType.APPLICATION_JSON).content(body);
    }

    @Test
    public void fullCutsAreSavedWithTheirLowestStepAndReadBack() throws Exception {
        Cookie hq = companyUser();
        // addProduct returns the new product id directly as value.
        String p1 = JsonPath.read(call(hq, post("/product/addProduct").param("proName", "满减鲜奶")), "$.value");
        String p2 = JsonPath.read(call(hq, post("/product/addProduct").param("proName", "满减酸奶")), "$.value");
        // The steps are sent highest first (200 cuts 30, then 100 cuts 10), yet the list below
        // shows 100 and 10, so the list view reports the step with the lowest fullNumber.
        String saved = call(hq, json("/fullcut/saveOrUpdateFullCutList", "{\"fullCutName\":\"满减阶梯\",\"type\":1,\"cutRule\":1,"
                + "\"fullCutNumbersForm\":[{\"fullNumber\":200,\"cutNumber\":30},{\"fullNumber\":100,\"cutNumber\":10}],\"productIdsForm\":[\"" + p1 + "\",\"" + p2 + "\"]}"));
        // This second full cut has a different name, so the name filter below leaves it out of the
        // count.
        mvc.perform(json("/fullcut/saveOrUpdateFullCutList", "{\"fullCutName\":\"满减套装\",\"type\":3,\"cutRule\":4}").cookie(hq));
        String fullcutId = JsonPath.read(saved, "$.value.fullcutId");
        mvc.perform(get("/fullcut/getFullCutList").cookie(hq).param("fullCutName", "满减阶梯"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].fullNumber").value(100))
                .andExpect(jsonPath("$.value.list[0].cutNumber").value(10))
                .andExpect(jsonPath("$.value.list[0].productNames").value("满减鲜奶,满减酸奶"));
        // The entity view returns both steps and the product ids in the order they were sent, so
        // p2 is at index 1.
        mvc.perform(get("/fullcut/getFullCutEntity").cookie(hq).param("fullcutId", fullcutId))
                .andExpect(jsonPath("$.value.fullCutNumbersForm.length()").value(2))
                .andExpect(jsonPath("$.value.productIdsForm[1]").value(p2));
    }

    @Test
    public void fullCutsNeedACompanyAndStepsForStepTypes() throws Exception {
        // The admin account has no company, and the refusal comes back in value rather than in
        // error_msg.
        mvc.perform(json("/fullcut/saveOrUpdateFullCutList", "{\"fullCutName\":\"总部满减\",\"type\":3}").cookie(admin()))
                .andExpect(jsonPath("$.value").value("用户无权限，请更换对应公司账号"));
        // Type 2 is refused when fullCutNumbersForm is missing.
        mvc.perform(json("/fullcut/saveOrUpdateFullCutList", "{\"fullCutName\":\"无阶梯\",\"type\":2}").cookie(companyUser()))
                .andExpect(jsonPath("$.error_msg").value("请选择满减后点添加按钮添加到满减条件中"));
    }

    @Test
    public void productsAndGroupsAreAddedToAFullCutAndRemoved() throws Exception {
        Cookie hq = companyUser();
        // transportType 1 is set because addFullCutAllColdProducts below is expected to pick up
        // this product.
        String proId = JsonPath.read(call(hq, post("/product/addProduct").param("proName", "冷链明细奶").param("transportType", "1")), "$.value");
        String byProduct = JsonPath.read(call(hq, json("/fullcut/saveOrUpdateFullCutList", "{\"fullCutName\":\"明细满减\",\"type\":3,\"cutRule\":1}")), "$.value.fullcutId");
        String byGroup = JsonPath.read(call(hq, json("/fullcut/saveOrUpdateFullCutList", "{\"fullCutName\":\"明细套装满减\",\"type\":3,\"cutRule\":4}")), "$.value.fullcutId");
        // One product and one group are added to the cutRule 1 full cut, which gives the two
        // detail rows counted below.
        mvc.perform(json("/fullcut/saveMallFullcutDetail", "{\"fullCutId\":\"" + byProduct + "\",\"productId\":[\"" + proId + "\"],\"groupId\":[\"G-1\"]}").cookie(hq))
                .andExpect(jsonPath("$.success").value(true));
        // The cutRule 4 full cut refuses this request, which sends groupId only.
        mvc.perform(json("/fullcut/saveMallFullcutDetail", "{\"fullCutId\":\"" + byGroup + "\",\"groupId\":[\"G-1\"]}").cookie(hq))
                .andExpect(jsonPath("$.error_msg").value("套装不支持按商品减"));
        mvc.perform(json("/fullcut/saveMallFullcutDetail", "{\"fullCutId\":\"no-such\"}").cookie(hq))
                .andExpect(jsonPath("$.error_msg").value("满减不存在"));
        // The group row (groupType 4) is listed before the product row (groupType 2).
        mvc.perform(get("/fullcut/getFullCutDetailList").cookie(hq).param("fullcutId", byProduct))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].groupType").value(4))
                .andExpect(jsonPath("$.value.list[1].groupType").value(2));
        // The bulk add targets the cutRule 4 full cut, and pageSize 100 keeps the cold product
        // from being cut off by the default page size.
        mvc.perform(post("/fullcut/addFullCutAllColdProducts").cookie(hq).param("fullCutId", byGroup));
        String cold = call(hq, get("/fullcut/getFullCutDetailList").param("fullcutId", byGroup).param("pageSize", "100"));
        // A JsonPath filter returns a list of matches, so the expected value is the list [4]: the
        // cold product is stored with groupType 4.
        assertEquals(Arrays.asList(4), JsonPath.read(cold, "$.value.list[?(@.productId == '" + proId + "')].groupType"));
        // The bulk delete reports 1 row and removes only the product row, so the G-1 group row is
        // the one left.
        mvc.perform(post("/fullcut/delFullCutAllProducts").cookie(hq).param("fullCutId", byProduct)).andExpect(jsonPath("$.value").value(1));
        mvc.perform(get("/fullcut/getFullCutDetailList").cookie(hq).param("fullcutId", byProduct))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].groupId").value("G-1"));
    }
}
