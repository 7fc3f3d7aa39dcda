/*
 * Calls three mini-shop endpoints as admin and checks only the shape and success flag of each
 * reply.
 */
package cc.mirifen.cms.controller.minishop;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MiniShopControllerTest extends CmsTestBase {

    @Test
    public void categoryTreeAndBrandAuditGoThroughTheService() throws Exception {
        Cookie admin = admin();
        // With nothing seeded, both the first-level and third-level category lists are expected to
        // be empty.
        mvc.perform(get("/minishop/getSkuCatList").cookie(admin).param("platformId", "4"))
                .andExpect(jsonPath("$.value.firstCat.length()").value(0))
                .andExpect(jsonPath("$.value.thirdtCat.length()").value(0));
        mvc.perform(get("/minishop/testaudit_Brand").cookie(admin)).andExpect(jsonPath("$.success").value(true));
        // product_id is passed as plain text and only success is checked.
        mvc.perform(get("/minishop/setProductOff").cookie(admin).param("product_id", "3")).andExpect(jsonPath("$.success").value(true));
    }
}
