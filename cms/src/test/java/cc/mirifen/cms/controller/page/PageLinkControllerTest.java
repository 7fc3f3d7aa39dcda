/*
 * Runs one pass through the page-link endpoints for platform 9201, all reached with GET, including
 * save and delete. Two links are saved, the first is renamed and then deleted, and the option list
 * is expected to hold only the second.
 */
package cc.mirifen.cms.controller.page;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class PageLinkControllerTest extends CmsTestBase {

    @Test
    public void savesListsReadsChangesAndDeletesLinks() throws Exception {
        Cookie admin = admin();
        // The id of the first link is taken from the save reply so that later calls can address
        // it.
        Integer first = JsonPath.read(call(admin, get("/pageLink/savePageLink").param("pageName", "首页").param("pageLink", "/index").param("platformId", "9201")), "$.value.pageLinkId");
        mvc.perform(get("/pageLink/savePageLink").cookie(admin).param("pageName", "我的").param("pageLink", "/mine").param("platformId", "9201"));
        mvc.perform(get("/pageLink/getPageLinkList").cookie(admin).param("platformId", "9201")).andExpect(jsonPath("$.value.total").value(2));
        // Only pageName is sent with the id, and the read below still shows /index, so an update
        // leaves fields that are not sent as they were.
        mvc.perform(get("/pageLink/savePageLink").cookie(admin).param("pageLinkId", "" + first).param("pageName", "新首页"));
        mvc.perform(get("/pageLink/getPageLink").cookie(admin).param("linkId", "" + first))
                .andExpect(jsonPath("$.value.pageName").value("新首页"))
                .andExpect(jsonPath("$.value.pageLink").value("/index"));
        // After the first link is deleted, the option list for 9201 must hold just the link named
        // 我的.
        mvc.perform(get("/pageLink/delete").cookie(admin).param("linkId", "" + first));
        mvc.perform(get("/pageLink/getPageLinkOption").cookie(admin).param("platformId", "9201"))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].pageName").value("我的"));
        // The first entry of the type list carries its id as the string 1, not as a number.
        mvc.perform(get("/pageLink/getPageLinkTypeList").cookie(admin)).andExpect(jsonPath("$.value[0].id").value("1"));
    }
}
