/*
 * Tests the enterprise WeChat endpoints. It covers phone numbers queued to be added and then
 * marked as added by phone or by id, a custom name kept per customer with its length checks, and
 * the follow-user and customer-transfer calls made after a base configuration is saved for
 * platform 7.
 */
package cc.mirifen.cms.controller.qiyeweixin;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class QiYeWeiXinControllerTest extends CmsTestBase {

    @Test
    public void phonesToAddAreRecordedAndMarkedAdded() throws Exception {
        Cookie admin = admin();
        call(admin, post("/qiyeweixin/addNeedAddPhone").param("phone", "13911110001").param("taskName", "t"));
        // The second phone is sent without taskName, and its id is kept so it can be marked by id
        // later.
        Integer id = JsonPath.read(call(admin, post("/qiyeweixin/addNeedAddPhone").param("phone", "13911110002")), "$.value.id");
        // Marking by phone records the user name ADMIN from CmsTestBase and sets added to 1.
        mvc.perform(post("/qiyeweixin/needAddPhoneAdd").cookie(admin).param("phone", "13911110001"))
                .andExpect(jsonPath("$.value.userName").value(ADMIN)).andExpect(jsonPath("$.value.added").value(1));
        mvc.perform(post("/qiyeweixin/getNeedAddPhone").cookie(admin))
                .andExpect(jsonPath("$.value[?(@.phone == '13911110001')]").exists());
        // Marking by id sets added in the same way; an id with no record gets the error message
        // below.
        mvc.perform(post("/qiyeweixin/needAddPhoneAddById").cookie(admin).param("id", String.valueOf(id))).andExpect(jsonPath("$.value.added").value(1));
        mvc.perform(post("/qiyeweixin/needAddPhoneAddById").cookie(admin).param("id", "999999")).andExpect(jsonPath("$.error_msg").value("记录不存在"));
        // Both phones have now been marked as added, so the second one no longer appears among the
        // unadded phones.
        mvc.perform(post("/qiyeweixin/getUnAddedPhones").cookie(admin))
                .andExpect(jsonPath("$.value[?(@.phone == '13911110002')]").doesNotExist());
    }

    @Test
    public void defineNameIsCheckedAndKeptPerCustomer() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/qiyeweixin/saveDefineName").cookie(admin).param("customerId", "qy-c1")).andExpect(jsonPath("$.error_msg").value("请输入自定义名称"));
        // new String(new char[51]).replace('\0', 'x') builds 51 x characters, one more than the 50
        // allowed.
        mvc.perform(post("/qiyeweixin/saveDefineName").cookie(admin).param("customerId", "qy-c1").param("defineName", new String(new char[51]).replace('\0', 'x')))
                .andExpect(jsonPath("$.error_msg").value("自定义名称不能超过50字"));
        // A valid name saves a record for qy-c1, and its id is compared with the reply of
        // saveSuccStatus.
        Integer id = JsonPath.read(call(admin, post("/qiyeweixin/saveDefineName").param("customerId", "qy-c1").param("defineName", "Bob")), "$.value.id");
        // saveSuccStatus returns the same record for qy-c1 with the name Bob still set.
        mvc.perform(post("/qiyeweixin/saveSuccStatus").cookie(admin).param("customerId", "qy-c1").param("isDelMe", "1"))
                .andExpect(jsonPath("$.value.id").value(id)).andExpect(jsonPath("$.value.defineName").value("Bob"));
    }

    @Test
    public void followUsersComeFromWeChatWork() throws Exception {
        Cookie admin = admin();
        // The base configuration for platform 7 is saved first; the test endpoint is then expected
        // to reply with errcode 0 and a contact list whose second entry follows TestUserB.
        call(admin, post("/weiXinBaseManage/saveWeiXinBase").param("platformId", "7").param("appId", "corp").param("appSecret", "secret"));
        mvc.perform(post("/qiyeweixin/test").cookie(admin))
                .andExpect(jsonPath("$.value.errcode").value("0"))
                .andExpect(jsonPath("$.value.external_contact_list[1].follow_info.userid").value("TestUserB"));
        // The ids are passed in the delimited form shown, and only success true is asserted.
        mvc.perform(post("/qiyeweixin/manualTransferCustomer").cookie(admin).param("handOverIds", "a--2__b--1").param("takeOverIds", "c--3"))
                .andExpect(jsonPath("$.success").value(true));
    }
}
