/*
 * Exercises the question-class endpoints in three independent tests: saving and renaming classes,
 * reading the timeout settings of a class and subtype, and replacing the special users tied to a
 * timeout. Saves are posted without asserting their replies, and each effect is checked by a later
 * read. Fixed ids 901 and 902 address the timeout and its users directly.
 */
package cc.mirifen.cms.controller.organization;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class QuestionClassManageControllerTest extends CmsTestBase {

    @Test
    public void questionClassesAreSavedListedAndChanged() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/questionClass/saveQuestionClass").cookie(admin).param("className", "分类甲").param("periodType", "0"));
        mvc.perform(post("/questionClass/saveQuestionClass").cookie(admin).param("className", "分类乙").param("periodType", "1"));
        String list = call(admin, get("/questionClass/findQuestionClassList"));
        // The filter returns a list of matching classIds, and get(0) takes the first, so at least
        // one class named 分类乙 must exist at this point.
        Integer classId = JsonPath.<List<Integer>>read(list, "$.value[?(@.className=='分类乙')].classId").get(0);
        // Sending a classId changes that class; periodType is left out here, and the check below
        // expects the earlier value 1 to remain.
        mvc.perform(post("/questionClass/saveQuestionClass").cookie(admin).param("classId", classId.toString()).param("className", "分类丙"));
        mvc.perform(get("/questionClass/findQuestionClassList").cookie(admin))
                .andExpect(jsonPath("$.value[?(@.classId==" + classId + ")].className").value("分类丙"))
                .andExpect(jsonPath("$.value[?(@.classId==" + classId + ")].periodType").value(1));
        // pageSize 1 limits the page to one entry, although at least two classes exist.
        mvc.perform(get("/questionClass/findQuestionClass").cookie(admin).param("currentPage", "1").param("pageSize", "1"))
                .andExpect(jsonPath("$.value.list.length()").value(1));
    }

    @Test
    public void aMissingTimeoutAnswersTheDefaultsAndASavedOneItself() throws Exception {
        Cookie admin = admin();
        // No timeout has been saved yet for class 901 subtype 1, so the reply carries no id and
        // holds start type 1 and end type 2.
        mvc.perform(get("/questionClass/getTimeout").cookie(admin).param("classId", "901").param("subType", "1"))
                .andExpect(jsonPath("$.value.id").doesNotExist())
                .andExpect(jsonPath("$.value.startTimeoutType").value(1))
                .andExpect(jsonPath("$.value.endTimeoutType").value(2));
        // The save takes questionClassId and questionClassSubType, while the read takes classId
        // and subType for the same pair.
        mvc.perform(post("/questionClass/saveQuestionClassTimeout").cookie(admin).param("questionClassId", "901")
                .param("questionClassSubType", "1").param("startTimeoutType", "3").param("endTimeoutType", "4"));
        mvc.perform(get("/questionClass/getTimeout").cookie(admin).param("classId", "901").param("subType", "1"))
                .andExpect(jsonPath("$.value.startTimeoutType").value(3));
    }

    @Test
    public void specialUsersOfATimeoutAreReplacedByTheSavedOnes() throws Exception {
        Cookie admin = admin();
        // userIds is a comma-separated list, so s1,s2 gives two rows.
        mvc.perform(post("/questionClass/saveTimeoutSpecialUsers").cookie(admin).param("timeoutId", "902").param("userIds", "s1,s2"));
        mvc.perform(get("/questionClass/getTimeoutSpecialUsers").cookie(admin).param("timeoutId", "902"))
                .andExpect(jsonPath("$.value.length()").value(2));
        // A second save replaces the users rather than adding to them: the count drops from two to
        // the single s3.
        mvc.perform(post("/questionClass/saveTimeoutSpecialUsers").cookie(admin).param("timeoutId", "902").param("userIds", "s3"));
        mvc.perform(get("/questionClass/getTimeoutSpecialUsers").cookie(admin).param("timeoutId", "902"))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].userId").value("s3"));
        // Leaving out userIds entirely empties the list.
        mvc.perform(post("/questionClass/saveTimeoutSpecialUsers").cookie(admin).param("timeoutId", "902"));
        mvc.perform(get("/questionClass/getTimeoutSpecialUsers").cookie(admin).param("timeoutId", "902"))
                .andExpect(jsonPath("$.value.length()").value(0));
    }
}
