/*
 * Drives the tag endpoints through MockMvc with the admin cookie. It covers three areas: tag items
 * that create a group together with its tags, tag rules, and launch codes. Within each test, later
 * requests use ids read from earlier JSON responses, so the steps must run in the order written.
 */
package cc.mirifen.cms.controller.qiyeweixin;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import java.net.URLEncoder;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class TagControllerTest extends CmsTestBase {

    @Test
    public void tagItemMakesGroupAndTagsThatCanBeChangedAndDeleted() throws Exception {
        Cookie admin = admin();
        // The item travels as one URL-encoded JSON form parameter naming one group and two tags,
        // which is why the group's tag list is expected to hold 2 entries.
        String item = URLEncoder.encode("{\"groupName\":\"tg-1\",\"tagNames\":[\"t-a\",\"t-b\"]}", "UTF-8");
        String saved = call(admin, post("/tag/saveTagItem").param("item", item));
        // Both ids come from the first element of the returned value array; the groupId is the
        // group created for the item and is used to list its tags.
        String groupId = JsonPath.read(saved, "$.value[0].groupId");
        String tagId = JsonPath.read(saved, "$.value[0].tagId");
        mvc.perform(post("/tag/getTagList").cookie(admin).param("groupId", groupId)).andExpect(jsonPath("$.value.length()").value(2));
        // The rename is checked by reading the same tagId back and expecting the new name t-a2.
        call(admin, post("/tag/saveTag").param("tagId", tagId).param("tagName", "t-a2"));
        mvc.perform(post("/tag/getTagItem").cookie(admin).param("tagId", tagId)).andExpect(jsonPath("$.value.tagName").value("t-a2"));
        // A successful delete answers with value 1, and the group's list then falls from 2 tags to
        // 1.
        mvc.perform(post("/tag/deleteTag").cookie(admin).param("tagId", tagId)).andExpect(jsonPath("$.value").value(1));
        mvc.perform(post("/tag/getTagList").cookie(admin).param("groupId", groupId)).andExpect(jsonPath("$.value.length()").value(1));
    }

    @Test
    public void rulesGetACreateTimeAndAreDeleted() throws Exception {
        Cookie admin = admin();
        // The rule group id 901 is used only by this test, so the rule read back at index 0 is the
        // one just saved.
        call(admin, post("/tag/saveRule").param("ruleName", "rule-x").param("ruleGroupId", "901"));
        String list = call(admin, post("/tag/getTagRuleList").param("ruleGroupId", "901"));
        Integer id = JsonPath.read(list, "$.value[0].id");
        // createTime is not sent with saveRule, so a numeric value here shows the server fills it
        // in.
        mvc.perform(post("/tag/getTagRuleList").cookie(admin).param("ruleGroupId", "901")).andExpect(jsonPath("$.value[0].createTime").isNumber());
        mvc.perform(post("/tag/deletRule").cookie(admin).param("id", String.valueOf(id))).andExpect(jsonPath("$.value").value(1));
    }

    @Test
    public void launchCodeNeedsBothUsers() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/tag/getLaunchCode").cookie(admin).param("operator_userid", "u1").param("single_chat.userid", "u2"))
                .andExpect(jsonPath("$.value.launch_code").isNotEmpty());
        // With only the operator given and no single_chat.userid, the call is refused with
        // "invalid userid" rather than returning a code.
        mvc.perform(post("/tag/getLaunchCode").cookie(admin).param("operator_userid", "u1"))
                .andExpect(jsonPath("$.error_msg").value("invalid userid"));
    }
}
