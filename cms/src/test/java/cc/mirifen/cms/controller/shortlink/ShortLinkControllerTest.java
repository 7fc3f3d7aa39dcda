/*
 * Walks a short link through /shortlink. It is created under a chosen key, and a second link with
 * the same key is refused. The key is then listed, followed as a redirect, resolved as plain text
 * and counted before it is deleted. After deletion, following the key redirects to a fallback
 * instead of failing.
 */
package cc.mirifen.cms.controller.shortlink;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class ShortLinkControllerTest extends CmsTestBase {

    @Test
    public void makesResolvesCountsAndDeletesShortLinks() throws Exception {
        Cookie admin = admin();
        // The chosen urlKey is returned as value. Reusing it for a different link gives the
        // duplicate message.
        mvc.perform(get("/shortlink/getShortLink").cookie(admin).param("link", "https://shop.example/p/1").param("urlKey", "slTest").param("urlName", "商品1"))
                .andExpect(jsonPath("$.value").value("slTest"));
        mvc.perform(get("/shortlink/getShortLink").cookie(admin).param("link", "https://shop.example/p/2").param("urlKey", "slTest"))
                .andExpect(jsonPath("$.error_msg").value("url重复，请换一个再试"));
        mvc.perform(get("/shortlink/getShortLinkList").cookie(admin).param("urlKey", "slTest")).andExpect(jsonPath("$.value.list[0].urlName").value("商品1"));
        // getLink answers with a redirect, while getLongLink writes the long link as the raw
        // response body rather than JSON.
        mvc.perform(get("/shortlink/getLink").cookie(admin).param("link", "slTest")).andExpect(redirectedUrl("https://shop.example/p/1"));
        mvc.perform(get("/shortlink/getLongLink").cookie(admin).param("shortKey", "slTest")).andExpect(content().string("https://shop.example/p/1"));
        // Both counts are expected to be 2 after the getLink and getLongLink requests above.
        mvc.perform(get("/shortlink/getShortLinkAccessLastCount").cookie(admin).param("urlKey", "slTest")).andExpect(jsonPath("$.value").value(2));
        mvc.perform(get("/shortlink/getShortLinkAccessCountFirst").cookie(admin).param("urlKey", "slTest")).andExpect(jsonPath("$.value.accessCount").value(2));
        mvc.perform(get("/shortlink/delete").cookie(admin).param("key", "slTest"));
        // A deleted key redirects to a fixed fallback address rather than returning an error.
        mvc.perform(get("/shortlink/getLink").cookie(admin).param("link", "slTest")).andExpect(redirectedUrl("https://wx.mall.example"));
    }
}
