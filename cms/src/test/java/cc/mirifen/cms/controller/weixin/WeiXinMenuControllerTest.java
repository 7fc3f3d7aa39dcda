/*
 * Walks the menu endpoints under platformId 61: two saves, a list, a change, a delete, a second
 * list and a key request. The first save's menuId, a string here, is what the change and delete
 * take, so these steps keep their order.
 */
package cc.mirifen.cms.controller.weixin;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class WeiXinMenuControllerTest extends CmsTestBase {

    @Test
    public void saveTwoListChangeDelete() throws Exception {
        Cookie admin = admin();
        String menuId = JsonPath.read(call(admin, post("/weiXinMenu/saveMenu").param("name", "menu-a").param("platformId", "61")), "$.value.menuId");
        call(admin, post("/weiXinMenu/saveMenu").param("name", "menu-b").param("platformId", "61"));
        // Both menus list, length 2, and the first carries platformGroupId 0 although the save
        // sent none.
        mvc.perform(post("/weiXinMenu/getWeiXinMenuList").cookie(admin).param("platformId", "61"))
                .andExpect(jsonPath("$.value.length()").value(2))
                .andExpect(jsonPath("$.value[0].platformGroupId").value(0));
        // A save with a menuId changes that menu's url instead of adding a third, which the length
        // 1 after the delete depends on.
        call(admin, post("/weiXinMenu/saveMenu").param("menuId", menuId).param("url", "https://m.example"));
        // The delete's answer is not checked; the list below, holding only menu-b, is what proves
        // menu-a went.
        call(admin, post("/weiXinMenu/deleteMenu").param("menuId", menuId));
        mvc.perform(post("/weiXinMenu/getWeiXinMenuList").cookie(admin).param("platformId", "61"))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].name").value("menu-b"));
        // getMenuKey takes no parameters and must answer a non-empty value.key.
        mvc.perform(post("/weiXinMenu/getMenuKey").cookie(admin)).andExpect(jsonPath("$.value.key").isNotEmpty());
    }
}
