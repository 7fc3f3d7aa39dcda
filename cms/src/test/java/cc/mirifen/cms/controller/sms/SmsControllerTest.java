/*
 * Checks that the SMS-related task endpoints answer success for a logged-in admin. Four
 * parameterless POSTs run in a loop, then /task/send is called with a mobile number and a template
 * id.
 */
package cc.mirifen.cms.controller.sms;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class SmsControllerTest extends CmsTestBase {

    @Test
    public void theCmsApiContractsAndSmsCallsAnswer() throws Exception {
        Cookie admin = admin();
        // Each path gets the same cookie, so the single session from admin() serves all four
        // calls.
        for (String path : new String[]{"/task/testOrder", "/task/testCashCustomer", "/task/testInteraction", "/task/getMongateBalance"}) {
            mvc.perform(post(path).cookie(admin)).andExpect(jsonPath("$.success").value(true));
        }
        mvc.perform(post("/task/send").cookie(admin).param("mobile", "13800000000").param("templateId", "T1"))
                .andExpect(jsonPath("$.success").value(true));
    }
}
