/*
 * Checks question saving through /question/saveQuestion. One test stores two questions in class
 * 911, edits one of them by id and lists the class. The other test sends requests that each leave
 * out exactly one required field and expects the matching error_msg, so each message is tied to
 * that field. A question of type 2 also needs questionOption.
 */
package cc.mirifen.cms.controller.organization;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class QuestionControllerTest extends CmsTestBase {

    @Test
    public void questionsAreSavedListedByClassAndChanged() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/question/saveQuestion").cookie(admin).param("questionName", "本周完成").param("questionOrder", "1")
                .param("questionType", "1").param("status", "1").param("questionClassId", "911"))
                .andExpect(jsonPath("$.success").value(true));
        // The cookie goes to call rather than onto the builder; questionOption is a JSON array
        // string, which type 2 requires.
        String saved = call(admin, post("/question/saveQuestion").param("questionName", "选择").param("questionOrder", "2")
                .param("questionType", "2").param("status", "1").param("questionClassId", "911").param("questionOption", "[\"a\"]"));
        Integer questionId = JsonPath.read(saved, "$.value.questionId");
        // The edit leaves out questionClassId, yet the listing below still finds this question in
        // class 911, so the class survives the update.
        mvc.perform(post("/question/saveQuestion").cookie(admin).param("questionId", questionId.toString()).param("questionName", "选择题")
                .param("questionOrder", "3").param("questionType", "2").param("status", "0").param("questionOption", "[\"b\"]"));
        // Index 1 holds the edited question; its new name and its order of 3 confirm that the
        // update was stored.
        mvc.perform(get("/question/getQuestionList").cookie(admin).param("classId", "911"))
                .andExpect(jsonPath("$.value.length()").value(2))
                .andExpect(jsonPath("$.value[1].questionName").value("选择题"))
                .andExpect(jsonPath("$.value[1].questionOrder").value(3));
    }

    @Test
    public void aQuestionNeedsItsNameOrderTypeStatusAndTheOptionsOfAChoice() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/question/saveQuestion").cookie(admin).param("questionOrder", "1").param("questionType", "1").param("status", "1"))
                .andExpect(jsonPath("$.error_msg").value("问题不能为空"));
        mvc.perform(post("/question/saveQuestion").cookie(admin).param("questionName", "q").param("questionType", "1").param("status", "1"))
                .andExpect(jsonPath("$.error_msg").value("排序不能为空"));
        mvc.perform(post("/question/saveQuestion").cookie(admin).param("questionName", "q").param("questionOrder", "1").param("status", "1"))
                .andExpect(jsonPath("$.error_msg").value("问题类型不能为空"));
        mvc.perform(post("/question/saveQuestion").cookie(admin).param("questionName", "q").param("questionOrder", "1").param("questionType", "1"))
                .andExpect(jsonPath("$.error_msg").value("问题是否启用不能为空"));
        // Type 2 without questionOption is refused even though the other four fields are present.
        mvc.perform(post("/question/saveQuestion").cookie(admin).param("questionName", "q").param("questionOrder", "1")
                .param("questionType", "2").param("status", "1"))
                .andExpect(jsonPath("$.error_msg").value("选项不能为空"));
    }
}
