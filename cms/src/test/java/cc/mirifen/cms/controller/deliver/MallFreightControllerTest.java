/*
 * Saves a freight template and finds it by name. It then saves two city rules under one unify id,
 * reads them back in order and deletes them together. Finally it checks that a second delete and a
 * read with no id are refused.
 */
package cc.mirifen.cms.controller.deliver;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class MallFreightControllerTest extends CmsTestBase {

    @Test
    public void freightsAndTheirRulesAreSavedReadAndDeleted() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/mallFreight/saveMallFreightInfo").cookie(admin).param("freightName", "MF-同城").param("platformGroupId", "0"));
        // This list endpoint returns total and list at the top of the response, not under value
        // like the other endpoints.
        mvc.perform(get("/mallFreight/getMallFreightListByPage").cookie(admin).param("freightName", "MF-同城"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.list[0].platformGroupId").value(0));
        // Rules arrive as a JSON array string, and the value 2 is the number of rules saved, one
        // per array element.
        mvc.perform(post("/mallFreight/saveMallFreightRules").cookie(admin).param("unifyId", "MF-U1")
                        .param("mallFreightRulesJson", "[{\"cityName\":\"北京\",\"freight\":8},{\"cityName\":\"上海\",\"freight\":10}]"))
                .andExpect(jsonPath("$.value").value(2));
        // Index 1 is the second element sent, so rules come back in the order they were saved.
        mvc.perform(get("/mallFreight/queryEditDataByFreightId").cookie(admin).param("unifyId", "MF-U1"))
                .andExpect(jsonPath("$.value[1].cityName").value("上海"));
        // Deleting by unify id removes both rules and returns 2, so the repeat call finds none.
        mvc.perform(get("/mallFreight/deleteFreightRules").cookie(admin).param("unifyId", "MF-U1")).andExpect(jsonPath("$.value").value(2));
        mvc.perform(get("/mallFreight/deleteFreightRules").cookie(admin).param("unifyId", "MF-U1"))
                .andExpect(jsonPath("$.error_msg").value("运费规则不存在"));
        mvc.perform(get("/mallFreight/queryEditDataByFreightId").cookie(admin)).andExpect(jsonPath("$.error_msg").value("参数为空"));
    }
}
