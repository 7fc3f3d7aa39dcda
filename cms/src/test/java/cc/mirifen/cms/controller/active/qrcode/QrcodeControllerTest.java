/*
 * Creates an activity, attaches two qrcodes with different bind codes to it, lists them by
 * activeNo, and reads one by id. The by-id response pairs the qrcode with its activity.
 */
package cc.mirifen.cms.controller.active.qrcode;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class QrcodeControllerTest extends CmsTestBase {

    @Test
    public void qrcodesAreSavedListedAndReadWithTheirActive() throws Exception {
        Cookie admin = admin();
        // Only activeName is sent; the generated activeNo links the qrcodes below.
        String activeNo = JsonPath.read(call(admin, post("/activeManage/saveActive").param("activeName", "二维码活动")), "$.value.activeNo");
        Integer id = JsonPath.read(call(admin, post("/qrcodeManage/saveQrcode").param("activeNo", activeNo).param("bindCode", "QR-T")), "$.value.id");
        mvc.perform(post("/qrcodeManage/saveQrcode").cookie(admin).param("activeNo", activeNo).param("bindCode", "QR-T2"));
        mvc.perform(post("/qrcodeManage/getQrcodeList").cookie(admin).param("activeNo", activeNo))
                .andExpect(jsonPath("$.value.total").value(2));
        // The by-id response is not wrapped in value: it holds the qrcode and active objects side
        // by side.
        mvc.perform(post("/qrcodeManage/getQrcode/" + id).cookie(admin))
                .andExpect(jsonPath("$.qrcode.bindCode").value("QR-T"))
                .andExpect(jsonPath("$.active.activeName").value("二维码活动"));
    }
}
