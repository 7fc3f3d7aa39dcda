/*
 * Sends reserve messages of types 1 and 2 and checks the actionId each one picks. It also probes a
 * preview that has no message config, lists reservations, and exports customers as a spreadsheet.
 */
package cc.mirifen.cms.controller.active.reserve;

import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class ReserveControllerTest extends CmsTestBase {

    @Test
    public void reserveMessagesTakeTheTemplateOfTheirTypeAndCustomersExport() throws Exception {
        Cookie admin = admin();
        // Type 1 maps to the reserveArrived action and type 2 to a different template, so the type
        // parameter selects the template.
        mvc.perform(post("/reserveManage/sendReserveMessage").cookie(admin).param("bindCode", "RSV-T").param("type", "1"))
                .andExpect(jsonPath("$.value.actionId").value("reserveArrived"));
        mvc.perform(post("/reserveManage/sendReserveMessage").cookie(admin).param("bindCode", "RSV-T").param("type", "2"))
                .andExpect(jsonPath("$.value.actionId").value("预约提醒模板"));
        // The preview's action has no message configured, which yields this error.
        mvc.perform(post("/reserveManage/sendPreview").cookie(admin).param("openId", "RSV-OPEN"))
                .andExpect(jsonPath("$.error_msg").value("该动作没有消息配置"));
        mvc.perform(post("/reserveManage/getReserveList").cookie(admin).param("bindCode", "RSV-T"))
                .andExpect(jsonPath("$.value.total").value(0));
        // The export is judged by its Excel content type rather than by the file contents.
        assertTrue(mvc.perform(post("/reserveManage/exportCustomer").cookie(admin).param("proId", "RSV-P"))
                .andReturn().getResponse().getContentType().startsWith("application/vnd.ms-excel"));
    }
}
