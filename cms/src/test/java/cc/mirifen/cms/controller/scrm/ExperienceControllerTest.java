/*
 * Tests experience cases: saving them as the logged-in user, auditing before they reach the public
 * list, cancelling, voting by users with a Weixin Work id, and export to a spreadsheet file. A new
 * case waits in the auditing list and reaches getExperienceList only after approval. Case types 17
 * and 18 keep each test's cases apart.
 */
package cc.mirifen.cms.controller.scrm;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class ExperienceControllerTest extends CmsTestBase {

    /**
     * Posts a JSON body with type and content and returns the new experienceId; content is
     * inserted unescaped, so it must hold no quote or backslash.
     */
    private Integer saveCase(Cookie user, int type, String content) throws Exception {
        return JsonPath.read(call(user, post("/experience/saveCase").contentType(MediaType.APPLICATION_JSON)
                .content("{\"experienceType\":" + type + ",\"experienceContent\":\"" + content + "\"}")), "$.value.experienceId");
    }

    @Test
    public void casesAreSavedForTheUserAndListedOnceAudited() throws Exception {
        Cookie admin = admin();
        Integer first = saveCase(admin, 17, "exp7-one");
        saveCase(admin, 17, "exp7-two");
        // The case records the admin as author: qwUserid "1" and nickname 系统管理员.
        mvc.perform(post("/experience/getCase").cookie(admin).param("experienceId", "" + first))
                .andExpect(jsonPath("$.value.qwUserid").value("1"))
                .andExpect(jsonPath("$.value.qwNickname").value("系统管理员"))
                .andExpect(jsonPath("$.value.status").value(1));
        // Both unaudited cases wait in the auditing list, and none is public yet.
        mvc.perform(post("/experience/getAuditingExperienceList").cookie(admin).param("experienceType", "17"))
                .andExpect(jsonPath("$.value.total").value(2));
        mvc.perform(post("/experience/getExperienceList").cookie(admin).param("experienceType", "17"))
                .andExpect(jsonPath("$.value.total").value(0));
        // operateType 1 approves: auditing becomes 1 and the case turns public.
        mvc.perform(post("/experience/auditingCase").cookie(admin).param("experienceId", "" + first).param("operateType", "1"))
                .andExpect(jsonPath("$.value.auditing").value(1));
        mvc.perform(post("/experience/getExperienceList").cookie(admin).param("experienceType", "17"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].experienceContent").value("exp7-one"));
        // Cancelling with operateType 1 sets auditing to 2.
        mvc.perform(post("/experience/cancelCase").cookie(admin).param("experienceId", "" + first).param("operateType", "1"))
                .andExpect(jsonPath("$.value.auditing").value(2));
    }

    @Test
    public void checksOfContentOperateTypeAndUnknownCase() throws Exception {
        Cookie admin = admin();
        // Empty content is refused.
        mvc.perform(post("/experience/saveCase").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{\"experienceContent\":\"\"}"))
                .andExpect(jsonPath("$.error_msg").value("案例内容不允许为空"));
        // Only operateType 1 is accepted; 2 or no type gives the no-permission message.
        mvc.perform(post("/experience/auditingCase").cookie(admin).param("experienceId", "1").param("operateType", "2"))
                .andExpect(jsonPath("$.error_msg").value("无权操作,请联系开发人员"));
        mvc.perform(post("/experience/cancelCase").cookie(admin).param("experienceId", "1"))
                .andExpect(jsonPath("$.error_msg").value("无权操作,请联系开发人员"));
        // With a valid type, an unknown case gives the case-missing message.
        mvc.perform(post("/experience/auditingCase").cookie(admin).param("experienceId", "9999").param("operateType", "1"))
                .andExpect(jsonPath("$.error_msg").value("案例不存在"));
    }

    @Test
    public void onlyWeixinWorkUsersMayVote() throws Exception {
        Cookie admin = admin();
        Integer id = saveCase(admin, 18, "exp7-vote");
        // The admin has no Weixin Work id and may not vote.
        mvc.perform(post("/experience/saveVote").cookie(admin).param("experienceId", "" + id))
                .andExpect(jsonPath("$.error_msg").value("没有投票权限"));
        // A user with a Weixin Work id may vote, and the answer names the voter.
        mvc.perform(post("/user/saveOrUpdateMallUser").cookie(admin).param("userName", "voter7").param("userNick", "投票人")
                .param("password", "pw").param("platformGroupId", "1000").param("qyWeixinUserid", "qw-voter7"));
        mvc.perform(post("/experience/saveVote").cookie(login("voter7", "pw")).param("experienceId", "" + id).param("score", "5"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.value.voteUserId").isNotEmpty());
    }

    @Test
    public void exportWritesAnExcelFile() throws Exception {
        // The file must begin with the ZIP signature PK, as Office Open XML workbooks do;
        // ISO-8859-1 turns each byte into one character.
        byte[] file = mvc.perform(post("/experience/exportCase").cookie(admin())).andReturn().getResponse().getContentAsByteArray();
        assertEquals("PK", new String(file, 0, 2, "ISO-8859-1"));
    }
}
