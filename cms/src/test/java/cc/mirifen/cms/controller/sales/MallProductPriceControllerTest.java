/*
 * Saves prices of two products in city 701, then lists them once by city and once by product, so
 * the list filters on whichever of cityId or proId is given.
 */
package cc.mirifen.cms.controller.sales;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MallProductPriceControllerTest extends CmsTestBase {

    @Test
    public void productPricesAreSavedAndListed() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/productPrice/saveProductPrice").cookie(admin).param("proId", "PRICE-1").param("cityId", "701").param("price", "9.9"))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/productPrice/saveProductPrice").cookie(admin).param("proId", "PRICE-2").param("cityId", "701").param("price", "5"));
        // Both products share city 701, so the city filter yields two rows.
        mvc.perform(get("/productPrice/getProductPriceList").cookie(admin).param("cityId", "701"))
                .andExpect(jsonPath("$.value.length()").value(2));
        // Filtering on the product alone gives its single row, with the price sent as the text 5
        // read back as the number 5.
        mvc.perform(get("/productPrice/getProductPriceList").cookie(admin).param("proId", "PRICE-2"))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].price").value(5));
    }
}
