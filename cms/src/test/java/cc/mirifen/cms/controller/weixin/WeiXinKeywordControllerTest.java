/*
 * Drives the keyword endpoints through MockMvc with the cookie admin() returns, and checks fields
 * of each JSON answer. Ids come back from a save, are read with JsonPath from the body call()
 * returns, and feed the later read, change and delete requests, so each test's steps must run in
 * the order written. Each test saves under its own platformId or keyworldId (81, 82, 83), and the
 * counts it checks assume only its own rows sit there.
 */
package cc.mirifen.cms.controller.weixin;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class WeiXinKeywordControllerTest extends CmsTestBase {

    @Test
    public void saveTwoListReadChangeDelete() throws Exception {
        Cookie admin = admin();
        // No id is sent, so this save creates a row; the new id is read from $.value.id and every
        // later step in this test reuses it.
        Integer id = JsonPath.read(call(admin, post("/keyworldManage/saveKeywords").param("keyword", "kw-a").param("platformId", "81")), "$.value.id");
        call(admin, post("/keyworldManage/saveKeywords").param("keyword", "kw-b").param("platformId", "81"));
        // An empty title must still match both rows of platform 81, total 2, and a new keyword
        // must list with status 1 although neither save sent a status.
        mvc.perform(post("/keyworldManage/getKeywordsList").cookie(admin).param("platformId", "81").param("title", ""))
                .andExpect(jsonPath("$.keywordList.total").value(2))
                .andExpect(jsonPath("$.keywordList.list[0].status").value(1));
        // A save carrying an id changes that row; only platformGroupId and title are sent, and the
        // read below expects keyword kw-a unchanged while platformGroupId becomes 9, so unsent
        // fields must be left alone.
        call(admin, post("/keyworldManage/saveKeywords").param("id", String.valueOf(id)).param("platformGroupId", "9").param("title", "t"));
        mvc.perform(post("/keyworldManage/getKeyword").cookie(admin).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.data.keyword").value("kw-a"))
                .andExpect(jsonPath("$.data.platformGroupId").value(9));
        // The second delete reuses the now removed id and must answer error_msg instead of
        // success, so a repeated delete is not accepted quietly.
        mvc.perform(post("/keyworldManage/deleteKeyword").cookie(admin).param("id", String.valueOf(id))).andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/keyworldManage/deleteKeyword").cookie(admin).param("id", String.valueOf(id))).andExpect(jsonPath("$.error_msg").value("保存失败"));
    }

    @Test
    public void enableKeywordsAnswerStatusOneWhenTheGroupHasAny() throws Exception {
        Cookie admin = admin();
        // getEnableKeywords takes no filter here; its data must contain this keyword, found by a
        // JsonPath filter on the keyword field, along with status 1.
        call(admin, post("/keyworldManage/saveKeywords").param("keyword", "kw-enable").param("platformId", "82"));
        mvc.perform(post("/keyworldManage/getEnableKeywords").cookie(admin))
                .andExpect(jsonPath("$.status").value(1))
                .andExpect(jsonPath("$.data[?(@.keyword == 'kw-enable')]").exists());
    }

    @Test
    public void messageContentOfAKeyword() throws Exception {
        Cookie admin = admin();
        // Content is keyed by keyworldId 83, not by a saved keyword's id; the content's own id
        // comes back in $.value.id and is what the delete takes as worldContentId.
        Integer id = JsonPath.read(call(admin, post("/keyworldManage/saveKeywordMessageContent").param("keyworldId", "83").param("content", "hello")), "$.value.id");
        mvc.perform(post("/keyworldManage/getKeywordContentList").cookie(admin).param("keyworldId", "83")).andExpect(jsonPath("$.value[0].content").value("hello"));
        // The delete answers value 1, after which reading the content for keyworldId 83 must give
        // no value at all.
        mvc.perform(post("/keyworldManage/deleteKeywordMessageContent").cookie(admin).param("worldContentId", String.valueOf(id))).andExpect(jsonPath("$.value").value(1));
        mvc.perform(post("/keyworldManage/getKeywordMessageContent").cookie(admin).param("keyworldId", "83")).andExpect(jsonPath("$.value").doesNotExist());
    }
}
