/*
 * Checks model listing and question answering on the openAi controller, including the reply for a
 * missing question.
 */
package cc.mirifen.cms.controller.openAi;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class OpenAiControllerTest extends CmsTestBase {

    @Test
    public void listsModelsAndAnswersQuestionsKeepingTheConversation() throws Exception {
        Cookie admin = admin();
        mvc.perform(get("/openAi/getModels").cookie(admin)).andExpect(jsonPath("$.value[0].id").value("text-davinci-003"));
        // The answer is expected to start with two line breaks and then echo the question after
        // "答：".
        mvc.perform(get("/openAi/getQuestion").cookie(admin).param("question", "你好"))
                .andExpect(jsonPath("$.value").value("\n\n答：你好"));
        // type and model are optional; a different model still gives the same answer shape.
        mvc.perform(get("/openAi/getQuestion").cookie(admin).param("question", "再见").param("type", "2").param("model", "text-curie-001"))
                .andExpect(jsonPath("$.value").value("\n\n答：再见"));
        // A call with no question is refused with an error message.
        mvc.perform(get("/openAi/getQuestion").cookie(admin)).andExpect(jsonPath("$.error_msg").value("提问问题为空"));
    }
}
