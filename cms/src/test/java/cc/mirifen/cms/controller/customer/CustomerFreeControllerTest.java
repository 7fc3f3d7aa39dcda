/*
 * Walks a customer's free-product pool through add, list, disable and clean. Products are posted
 * as JSON bodies, and each add returns the new pool entry id that the later calls use. Disabling
 * keeps an entry in the pool with status 0, while cleaning removes it. The pool therefore shrinks
 * from 2 entries to 1, and a second clean is refused.
 */
package cc.mirifen.cms.controller.customer;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class CustomerFreeControllerTest extends CmsTestBase {

    /**
     * Posts the JSON body to the pool endpoint and returns the id of the created entry.
     */
    private Integer add(Cookie admin, String json) throws Exception {
        return JsonPath.read(call(admin, post("/customerFree/addFreeProductToPool").contentType(MediaType.APPLICATION_JSON).content(json)), "$.value.id");
    }

    @Test
    public void freeProductsArePooledTakenDownAndCleaned() throws Exception {
        Cookie admin = admin();
        Integer first = add(admin, "{\"customerId\":\"C-free-1\",\"productId\":\"P1\"}");
        Integer second = add(admin, "{\"customerId\":\"C-free-1\",\"productId\":\"P2\"}");
        mvc.perform(get("/customerFree/getCustomerFreePool").cookie(admin).param("customerId", "C-free-1"))
                .andExpect(jsonPath("$.value.length()").value(2))
                .andExpect(jsonPath("$.value[0].creater").value("系统管理员"));
        mvc.perform(post("/customerFree/disabledFreePoolProduct").cookie(admin).param("id", first.toString()))
                .andExpect(jsonPath("$.value.status").value(0));
        mvc.perform(post("/customerFree/cleanFreePoolProduct").cookie(admin).param("id", second.toString()));
        mvc.perform(get("/customerFree/getCustomerFreePool").cookie(admin).param("customerId", "C-free-1"))
                .andExpect(jsonPath("$.value.length()").value(1));
        // Cleaning an id that was already cleaned reports that the trial product does not exist.
        mvc.perform(post("/customerFree/cleanFreePoolProduct").cookie(admin).param("id", second.toString()))
                .andExpect(jsonPath("$.error_msg").value("试用商品不存在"));
        // A body with no productId is refused.
        mvc.perform(post("/customerFree/addFreeProductToPool").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{\"customerId\":\"C-free-1\"}"))
                .andExpect(jsonPath("$.error_msg").value("客户或商品为空"));
    }
}
