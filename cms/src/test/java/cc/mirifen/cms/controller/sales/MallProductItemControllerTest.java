/*
 * Tests /proItem/getItem as the admin user. A product and a promotion are created, and each is
 * read back by its id with the matching itemType to check the item name and type name. The last
 * request pairs the product id with a different type.
 */
package cc.mirifen.cms.controller.sales;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MallProductItemControllerTest extends CmsTestBase {

    @Test
    public void saleItemsAreNamedByTheirType() throws Exception {
        Cookie admin = admin();
        String proId = JsonPath.read(call(admin, post("/product/addProduct").param("proName", "条目奶")), "$.value");
        mvc.perform(post("/promotion/addPromotion").cookie(admin).param("promotionName", "条目促销"));
        // The promotion id is looked up by name, because the add response is not read.
        String promotionId = JsonPath.read(call(admin, get("/promotion/promotionList").param("promotionName", "条目促销")), "$.list[0].promotionId");
        // itemType 1 with the product id returns the product's name and a type name for that type.
        mvc.perform(get("/proItem/getItem").cookie(admin).param("itemId", proId).param("itemType", "1"))
                .andExpect(jsonPath("$.value.itemName").value("条目奶"))
                .andExpect(jsonPath("$.value.itemTypeName").value("单品"));
        // itemType 3 resolves the id as a promotion.
        mvc.perform(get("/proItem/getItem").cookie(admin).param("itemId", promotionId).param("itemType", "3"))
                .andExpect(jsonPath("$.value.itemName").value("条目促销"))
                .andExpect(jsonPath("$.value.itemTypeName").value("促销"));
        // The product id with itemType 2 fails, so itemType decides where the id is looked up.
        mvc.perform(get("/proItem/getItem").cookie(admin).param("itemId", proId).param("itemType", "2"))
                .andExpect(jsonPath("$.success").value(false));
    }
}
