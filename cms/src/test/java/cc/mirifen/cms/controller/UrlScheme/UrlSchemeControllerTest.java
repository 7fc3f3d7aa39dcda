/*
 * Saves two URL schemes as admin, then checks listing by name, lookup by mini-program path and
 * deletion. The first scheme's id is read from its save response and reused for the delete.
 */
package cc.mirifen.cms.controller.UrlScheme;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class UrlSchemeControllerTest extends CmsTestBase {

    @Test
    public void savesListsFindsByPathAndDeletesSchemes() throws Exception {
        Cookie admin = admin();
        Integer first = JsonPath.read(call(admin, get("/urlScheme/saveUrlScheme").param("schemeName", "scheme-a").param("miniPath", "pages/schemeA")), "$.value.schemeId");
        // A scheme saved with only a name and a miniPath reports schemeType 0.
        mvc.perform(get("/urlScheme/saveUrlScheme").cookie(admin).param("schemeName", "scheme-b").param("miniPath", "pages/schemeB"))
                .andExpect(jsonPath("$.value.schemeType").value(0));
        mvc.perform(get("/urlScheme/getUrlSchemeList").cookie(admin).param("schemeName", "scheme-b"))
                .andExpect(jsonPath("$.value.schemeList.total").value(1));
        // The lookup sends pages/schemeB.html yet finds the scheme saved as pages/schemeB, so the
        // endpoint matches the path without the .html suffix.
        mvc.perform(get("/urlScheme/getMiniSchemeSystemByPara").cookie(admin).param("miniPath", "pages/schemeB.html"))
                .andExpect(jsonPath("$.value.schemeName").value("scheme-b"));
        mvc.perform(get("/urlScheme/delete").cookie(admin).param("urlSchemeId", "" + first)).andExpect(jsonPath("$.success").value(true));
        // After the delete, filtering by scheme A's miniPath finds no rows.
        mvc.perform(get("/urlScheme/getUrlSchemeList").cookie(admin).param("miniPath", "pages/schemeA"))
                .andExpect(jsonPath("$.value.schemeList.total").value(0));
    }
}
