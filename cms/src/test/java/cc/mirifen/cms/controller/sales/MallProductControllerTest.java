/*
 * Tests the product endpoints as the admin user: add, list by type, update through the same add
 * call, lookup by type and delete. Each change is confirmed by a later read.
 */
package cc.mirifen.cms.controller.sales;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MallProductControllerTest extends CmsTestBase {

    @Test
    public void productsAreAddedListedChangedAndDeleted() throws Exception {
        Cookie admin = admin();
        // The new product id is the response value, and it is used for the update, the reads and
        // the deletes below.
        String proId = JsonPath.read(call(admin, post("/product/addProduct").param("proName", "测试鲜奶").param("proType", "P-TYPE-1").param("status", "1")), "$.value");
        mvc.perform(post("/product/addProduct").cookie(admin).param("proName", "测试酸奶").param("proType", "P-TYPE-1").param("status", "0"));
        // Listing by type counts both products, whatever their status, and shows platformGroupId 0
        // for them.
        mvc.perform(get("/product/prolist").cookie(admin).param("proType", "P-TYPE-1"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.list[0].platformGroupId").value(0));
        // Sending proId to addProduct updates that product; proType is not sent again, yet it is
        // still P-TYPE-1 when read back.
        mvc.perform(post("/product/addProduct").cookie(admin).param("proId", proId).param("proName", "测试鲜奶二"));
        mvc.perform(get("/product/getProduct").cookie(admin).param("proId", proId))
                .andExpect(jsonPath("$.value.proName").value("测试鲜奶二"))
                .andExpect(jsonPath("$.value.proType").value("P-TYPE-1"));
        mvc.perform(get("/product/getProductByProType").cookie(admin).param("proType", "P-TYPE-1"))
                .andExpect(jsonPath("$.value.length()").value(2));
        // After one delete, getProduct returns a system error and a second delete reports success
        // false.
        mvc.perform(post("/product/delProduct").cookie(admin).param("proId", proId)).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/product/getProduct").cookie(admin).param("proId", proId)).andExpect(jsonPath("$.error_msg").value("系统错误"));
        mvc.perform(post("/product/delProduct").cookie(admin).param("proId", proId)).andExpect(jsonPath("$.success").value(false));
    }
}
