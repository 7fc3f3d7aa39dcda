/*
 * Checks that the action list names each entry's key actionId, the first being action 1.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import org.junit.Test;

public class ActionControllerTest extends CmsTestBase {

    @Test
    public void actionListNamesTheIdActionId() throws Exception {
        // A JSON field named id must not appear beside actionId.
        mvc.perform(post("/scrmAction/getActionList").cookie(admin()))
                .andExpect(jsonPath("$.value[0].actionId").value(1))
                .andExpect(jsonPath("$.value[0].actionName").value("发送消息"))
                .andExpect(jsonPath("$.value[0].id").doesNotExist());
    }
}
