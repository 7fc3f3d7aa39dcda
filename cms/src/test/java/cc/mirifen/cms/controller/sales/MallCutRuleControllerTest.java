/*
 * Tests the cut-rule endpoints for one activity code, CUT-A, as the admin user. Two rules are
 * saved, counted, and then one is deleted twice, and the list shows what remains. A second test
 * checks that the rule type and the activity are both required.
 */
package cc.mirifen.cms.controller.sales;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class MallCutRuleControllerTest extends CmsTestBase {

    @Test
    public void cutRulesOfAnActiveAreSavedListedAndDeleted() throws Exception {
        Cookie admin = admin();
        // The first response is kept because its ruleId, read from value, is needed for the delete
        // below.
        String first = call(admin, post("/cutRule/save").param("ruleType", "1").param("bindCode", "CUT-A").param("discount", "0.9"));
        // The save response echoes the rule with createUserid "1" for the admin cookie, although
        // the request never sends a user.
        mvc.perform(post("/cutRule/save").cookie(admin).param("ruleType", "2").param("bindCode", "CUT-A"))
                .andExpect(jsonPath("$.value.createUserid").value("1"));
        mvc.perform(get("/cutRule/getList").cookie(admin).param("bindCode", "CUT-A").param("currentPage", "1").param("pageSize", "10"))
                .andExpect(jsonPath("$.value.total").value(2));
        Integer ruleId = JsonPath.read(first, "$.value.ruleId");
        mvc.perform(post("/cutRule/delete").cookie(admin).param("ruleId", ruleId.toString())).andExpect(jsonPath("$.value").value("删除成功"));
        // Deleting the same ruleId a second time fails with an error, so a delete reports failure
        // when nothing matches.
        mvc.perform(post("/cutRule/delete").cookie(admin).param("ruleId", ruleId.toString())).andExpect(jsonPath("$.error_msg").value("删除失败"));
        // This list call has no paging parameters and still returns the rule that is left, the one
        // with type 2.
        mvc.perform(get("/cutRule/getList").cookie(admin).param("bindCode", "CUT-A"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].ruleType").value(2));
    }

    @Test
    public void ruleTypeAndActiveAreRequired() throws Exception {
        Cookie admin = admin();
        // Without ruleType the save is refused even though an activity is given; without bindCode
        // it is refused for the activity.
        mvc.perform(post("/cutRule/save").cookie(admin).param("bindCode", "CUT-B")).andExpect(jsonPath("$.error_msg").value("折扣类型必选"));
        mvc.perform(post("/cutRule/save").cookie(admin).param("ruleType", "1")).andExpect(jsonPath("$.error_msg").value("活动必选"));
    }
}
