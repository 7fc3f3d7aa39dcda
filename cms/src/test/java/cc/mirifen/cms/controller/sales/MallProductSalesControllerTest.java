/*
 * Covers per-city sales limits of products: saving a product with its maximum, paging and deleting
 * by product, and checking then adding bought quantities. The check and update endpoints take
 * cityId as a parameter and a JSON body that maps each proId to a count.
 */
package cc.mirifen.cms.controller.sales;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class MallProductSalesControllerTest extends CmsTestBase {

    @Test
    public void areaSalesAreSavedListedAndDeletedByProduct() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/productSales/saveProductInfo").cookie(admin).param("proId", "SALES-1").param("proName", "区域鲜奶").param("cityId", "801").param("maxSalesNum", "5"))
                .andExpect(jsonPath("$.value").value("保存成功"));
        mvc.perform(post("/productSales/saveProductInfo").cookie(admin).param("proId", "SALES-2").param("proName", "区域酸奶").param("cityId", "801").param("maxSalesNum", "3"));
        // createUserName is taken from the logged-in admin account.
        mvc.perform(get("/productSales/getProductSalesListByPage").cookie(admin).param("cityId", "801"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.list[0].createUserName").value("admin"));
        // Deletion is keyed by proId, so SALES-2 goes and SALES-1 stays.
        mvc.perform(post("/productSales/deleteProductSalesByProId").cookie(admin).param("proId", "SALES-2"));
        mvc.perform(get("/productSales/getProductSalesListByPage").cookie(admin).param("cityId", "801"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.list[0].proId").value("SALES-1"));
    }

    @Test
    public void boughtNumbersAreCheckedAgainstTheMaximumAndAdded() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/productSales/saveProductInfo").cookie(admin).param("proId", "SALES-3").param("proName", "限量鲜奶").param("cityId", "802").param("maxSalesNum", "5"));
        // 0 sold plus 4 is within the maximum of 5, so the check passes; the later salesNum of 4
        // shows that the check itself added nothing and only the update did.
        mvc.perform(post("/productSales/checkSalesNum").cookie(admin).param("cityId", "802").contentType(MediaType.APPLICATION_JSON).content("{\"SALES-3\":4}"))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/productSales/updateProductSalesNumByProId").cookie(admin).param("cityId", "802").contentType(MediaType.APPLICATION_JSON).content("{\"SALES-3\":4}"))
                .andExpect(jsonPath("$.success").value(true));
        // With 4 now sold, 4 + 2 = 6 exceeds the maximum of 5, so the check fails.
        mvc.perform(post("/productSales/checkSalesNum").cookie(admin).param("cityId", "802").contentType(MediaType.APPLICATION_JSON).content("{\"SALES-3\":2}"))
                .andExpect(jsonPath("$.success").value(false));
        mvc.perform(get("/productSales/getProductSalesListByPage").cookie(admin).param("proId", "SALES-3"))
                .andExpect(jsonPath("$.list[0].salesNum").value(4));
    }
}
