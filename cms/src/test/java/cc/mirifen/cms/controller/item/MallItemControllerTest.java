/*
 * Covers two page-configuration flows through MockMvc as admin. Build pages are saved, listed by
 * platform and nav type, read, and deleted. Index navs are created, and index items are attached
 * to them. Ids returned by earlier calls are read with JsonPath and fed into later requests, so
 * the calls must run in this order.
 */
package cc.mirifen.cms.controller.item;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MallItemControllerTest extends CmsTestBase {

    @Test
    public void buildPagesAreSavedListedReadAndDeleted() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/item/savebuildpage").cookie(admin).param("platformId", "71").param("navType", "4").param("pageName", "MI-首页"));
        // This second page has navType 5, so the list filtered by navType 4 below holds only the
        // 首页 page at index 0.
        mvc.perform(post("/item/savebuildpage").cookie(admin).param("platformId", "71").param("navType", "5").param("pageName", "MI-详情"));
        String list = call(admin, get("/item/getbuildpagelist").param("platformId", "71").param("navType", "4"));
        Integer buildPageId = JsonPath.read(list, "$.value[0].buildPageId");
        mvc.perform(get("/item/getbuildpage").cookie(admin).param("buildPageId", buildPageId.toString()))
                .andExpect(jsonPath("$.page.pageName").value("MI-首页"))
                .andExpect(jsonPath("$.page.createUserName").value("admin"));
        mvc.perform(get("/item/deletebuildPage").cookie(admin).param("buildPageId", buildPageId.toString())).andExpect(jsonPath("$.success").value(true));
        // Deleting the same id a second time finds nothing and yields the failure message.
        mvc.perform(get("/item/deletebuildPage").cookie(admin).param("buildPageId", buildPageId.toString())).andExpect(jsonPath("$.error_msg").value("删除失败"));
    }

    @Test
    public void indexItemsNeedAnExistingNav() throws Exception {
        Cookie admin = admin();
        String nav = call(admin, post("/item/saveIndexNav").param("platformId", "72").param("navName", "MI-导航"));
        // indexNavId is a string here, unlike the integer buildPageId.
        String indexNavId = JsonPath.read(nav, "$.value.indexNavId");
        mvc.perform(get("/item/getIndexNav").cookie(admin).param("indexNavId", indexNavId)).andExpect(jsonPath("$.index.createUser").value("admin"));
        // The item is tied to the nav through navId; itemType 2 is listed below with the name 单品.
        mvc.perform(post("/item/saveIndexItem").cookie(admin).param("navId", indexNavId).param("itemType", "2").param("itemId", "MI-P1"));
        mvc.perform(get("/item/getIndexItemList").cookie(admin).param("indexNavId", indexNavId)).andExpect(jsonPath("$.value[0].itemId").value("MI-P1"));
        mvc.perform(get("/item/getIndexItem").cookie(admin).param("indexNavId", indexNavId))
                .andExpect(jsonPath("$.value.indexItem.navId").value(indexNavId))
                .andExpect(jsonPath("$.value.itemTypeData[0].name").value("单品"));
        // An unknown nav id gives an error, not an empty value.
        mvc.perform(get("/item/getIndexItem").cookie(admin).param("indexNavId", "MI-none")).andExpect(jsonPath("$.error_msg").value("配置不存在"));
    }
}
