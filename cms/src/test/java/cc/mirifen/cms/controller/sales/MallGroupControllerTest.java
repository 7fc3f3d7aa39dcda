/*
 * Tests product groups as the admin user. Groups are added, found by name and deleted. Products
 * are added to a group and read back through three views: a plain list, a product list marked with
 * membership, and the CMS view. Group ids are looked up through grouplist by name, because the add
 * response is not read.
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

public class MallGroupControllerTest extends CmsTestBase {

    @Test
    public void groupsAreAddedListedAndDeleted() throws Exception {
        Cookie admin = admin();
        // Platform group 0 is given for each group these tests create.
        mvc.perform(post("/group/addGroup").cookie(admin).param("groupName", "早餐组合").param("platformGroupId", "0"))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/group/addGroup").cookie(admin).param("groupName", "晚餐组合").param("platformGroupId", "0"));
        String groupId = JsonPath.read(call(admin, get("/group/grouplist").param("groupName", "早餐组合")), "$.list[0].groupId");
        mvc.perform(get("/group/getGroup").cookie(admin).param("groupId", groupId)).andExpect(jsonPath("$.value.groupName").value("早餐组合"));
        mvc.perform(post("/group/delGroup").cookie(admin).param("groupId", groupId)).andExpect(jsonPath("$.success").value(true));
        // After the delete, getGroup returns a system error instead of an empty value, and a
        // second delete reports success false.
        mvc.perform(get("/group/getGroup").cookie(admin).param("groupId", groupId)).andExpect(jsonPath("$.error_msg").value("系统错误"));
        mvc.perform(post("/group/delGroup").cookie(admin).param("groupId", groupId)).andExpect(jsonPath("$.success").value(false));
        // Deleting one group leaves the other group with the same settings untouched.
        mvc.perform(get("/group/grouplist").cookie(admin).param("groupName", "晚餐组合")).andExpect(jsonPath("$.total").value(1));
    }

    @Test
    public void groupProductsAreMarkedInTheProductListAndRemoved() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/group/addGroup").cookie(admin).param("groupName", "组合商品套装").param("platformGroupId", "0"));
        String groupId = JsonPath.read(call(admin, get("/group/grouplist").param("groupName", "组合商品套装")), "$.list[0].groupId");
        String proId = JsonPath.read(call(admin, post("/product/addProduct").param("proName", "组合鲜奶")), "$.value");
        // Before any product is added, the CMS view returns the not-found message rather than an
        // empty list.
        mvc.perform(get("/group/getGroupProductCms").cookie(admin).param("groupId", groupId)).andExpect(jsonPath("$.error_msg").value("查不到商品"));
        mvc.perform(post("/group/addGroupProduct").cookie(admin).param("groupId", groupId).param("proId", proId).param("proCount", "2").param("proPrice", "9.5"));
        // The same product is added twice with counts 2 and 3, and the list then holds one row
        // with proCount 3, so a second add replaces the count rather than adding a row.
        mvc.perform(post("/group/addGroupProduct").cookie(admin).param("groupId", groupId).param("proId", proId).param("proCount", "3").param("proPrice", "9.5"));
        mvc.perform(get("/group/getGroupProductList").cookie(admin).param("groupId", groupId))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].proName").value("组合鲜奶"))
                .andExpect(jsonPath("$.value[0].proCount").value(3));
        // getGroupProduct returns rows keyed by upper-case column names, where EXISTS and
        // EXISTS_COUNT mark whether a product is in the group and how many.
        String list = call(admin, get("/group/getGroupProduct").param("groupId", groupId));
        // The filter yields a list, so both checks compare against one-element lists: present (1)
        // with count 3.
        assertEquals(Arrays.asList(1), JsonPath.read(list, "$.value[?(@.PRO_ID == '" + proId + "')].EXISTS"));
        assertEquals(Arrays.asList(3), JsonPath.read(list, "$.value[?(@.PRO_ID == '" + proId + "')].EXISTS_COUNT"));
        mvc.perform(post("/group/delGroupProduct").cookie(admin).param("groupId", groupId).param("proId", proId)).andExpect(jsonPath("$.success").value(true));
        // Removing the product a second time reports success false, and the CMS view returns to
        // the not-found message.
        mvc.perform(post("/group/delGroupProduct").cookie(admin).param("groupId", groupId).param("proId", proId)).andExpect(jsonPath("$.success").value(false));
        mvc.perform(get("/group/getGroupProductCms").cookie(admin).param("groupId", groupId)).andExpect(jsonPath("$.error_msg").value("查不到商品"));
    }
}
