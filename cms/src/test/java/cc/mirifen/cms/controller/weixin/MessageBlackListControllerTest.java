/*
 * Saves two blacklist entries for platform 31 and checks paging and single reads. With one row per
 * page, page 2 holds the second save. getSingle, using the id from that save's reply, returns the
 * same openId.
 */
package cc.mirifen.cms.controller.weixin;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MessageBlackListControllerTest extends CmsTestBase {

    @Test
    public void saveTwoListPagedAndReadOne() throws Exception {
        Cookie admin = admin();
        call(admin, post("/messageBlackList/save").param("openId", "black-1").param("platformId", "31"));
        Integer id = JsonPath.read(call(admin, post("/messageBlackList/save").param("openId", "black-2").param("platformId", "31")), "$.value.id");
        // A total of 2 means no other rows use platform 31, and rows come back in the order they
        // were saved.
        mvc.perform(post("/messageBlackList/list").cookie(admin).param("platformId", "31").param("currentPage", "2").param("pageSize", "1"))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].openId").value("black-2"));
        mvc.perform(post("/messageBlackList/getSingle").cookie(admin).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.value.openId").value("black-2"));
    }
}
