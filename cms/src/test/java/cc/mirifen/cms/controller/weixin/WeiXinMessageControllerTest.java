/*
 * Covers the message endpoints: message configs and template messages through save, list, read and
 * delete, scoping of configs by company, the checks pushCustomizedNoticeMQ makes before accepting
 * a push, and a customer import built from the downloaded template. Each test reads the ids it
 * needs from earlier answers, so its steps depend on their order. Configs are grouped by an action
 * string each test picks for itself, which keeps their counts apart.
 */
package cc.mirifen.cms.controller.weixin;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class WeiXinMessageControllerTest extends CmsTestBase {

    @Test
    public void configsAndTemplatesSaveListReadDelete() throws Exception {
        Cookie admin = admin();
        // createUserId x is sent, yet the list below expects the first config with createUserId
        // "1", so the value in the request is not what gets stored.
        Integer configId = JsonPath.read(call(admin, post("/wexinMessage/saveMessageConfig").param("action", "act-1").param("createUserId", "x")), "$.value.messageConfigId");
        // A second config with the same action is kept as a separate row, which gives the length 2
        // checked next.
        call(admin, post("/wexinMessage/saveMessageConfig").param("action", "act-1"));
        mvc.perform(post("/wexinMessage/listMessageConfig").cookie(admin).param("action", "act-1"))
                .andExpect(jsonPath("$.value.length()").value(2))
                .andExpect(jsonPath("$.value[0].createUserId").value("1"));
        mvc.perform(post("/wexinMessage/selectMessageConfig").cookie(admin).param("messageConfigId", String.valueOf(configId)))
                .andExpect(jsonPath("$.messageConfig.action").value("act-1"));
        // With no messageConfigId the read answers without any messageConfig rather than an error.
        mvc.perform(post("/wexinMessage/selectMessageConfig").cookie(admin)).andExpect(jsonPath("$.messageConfig").doesNotExist());
        mvc.perform(post("/wexinMessage/deleteMessageConfig").cookie(admin).param("messageConfigId", String.valueOf(configId))).andExpect(jsonPath("$.value").value(1));

        // variable is a JSON array of name/value pairs; the read answers it parsed as body, so
        // body[0].value is the hi sent here.
        Integer messageId = JsonPath.read(call(admin, post("/wexinMessage/saveTemplateMessage").param("messageName", "tm-1")
                .param("variable", "[{\"name\":\"first\",\"value\":\"hi\"}]")), "$.value.messageId");
        mvc.perform(post("/wexinMessage/selectTemplateMessage").cookie(admin).param("messageId", String.valueOf(messageId)))
                .andExpect(jsonPath("$.messageEntity.messageName").value("tm-1"))
                .andExpect(jsonPath("$.body[0].value").value("hi"));
        mvc.perform(post("/wexinMessage/deleteTemplateMessage").cookie(admin).param("messageId", String.valueOf(messageId))).andExpect(jsonPath("$.value").value(1));
        // A template saved with no variable must still read back with an empty body array, length
        // 0.
        Integer plain = JsonPath.read(call(admin, post("/wexinMessage/saveTemplateMessage").param("messageName", "tm-2")), "$.value.messageId");
        mvc.perform(post("/wexinMessage/selectTemplateMessage").cookie(admin).param("messageId", String.valueOf(plain)))
                .andExpect(jsonPath("$.body.length()").value(0));
    }

    @Test
    public void aCompanyListsOnlyItsOwnConfigs() throws Exception {
        // The config is saved with the admin cookie; a user made with platformGroupId 2 and logged
        // in through login() must then list none under the same action, length 0.
        call(admin(), post("/wexinMessage/saveMessageConfig").param("action", "act-scope"));
        mvc.perform(post("/user/saveOrUpdateMallUser").cookie(admin()).param("userName", "message_east").param("password", "east123").param("platformGroupId", "2"));
        mvc.perform(post("/wexinMessage/listMessageConfig").cookie(login("message_east", "east123")).param("action", "act-scope"))
                .andExpect(jsonPath("$.value.length()").value(0));
    }

    @Test
    public void pushChecksTypeConnectorAndRanges() throws Exception {
        Cookie admin = admin();
        // Type 2 fails the type check; type 0 with a blank connector fails the connector check,
        // each with its own error_msg.
        mvc.perform(post("/wexinMessage/pushCustomizedNoticeMQ").cookie(admin).param("type", "2").param("connector", "0"))
                .andExpect(jsonPath("$.error_msg").value("type参数错误"));
        mvc.perform(post("/wexinMessage/pushCustomizedNoticeMQ").cookie(admin).param("type", "0").param("connector", ""))
                .andExpect(jsonPath("$.error_msg").value("连接符参数错误"));
        // A begin of 30 above an end of 7 is refused, so in the days-since-last-order range begin
        // must not exceed end.
        mvc.perform(post("/wexinMessage/pushCustomizedNoticeMQ").cookie(admin).param("type", "0").param("connector", "1")
                .param("lastCreateTimeBegin", "30").param("lastCreateTimeEnd", "7")).andExpect(jsonPath("$.error_msg").value("末单距今天数填写错误"));
        // Giving only the begin of the total order count range is refused as well.
        mvc.perform(post("/wexinMessage/pushCustomizedNoticeMQ").cookie(admin).param("type", "0").param("connector", "1")
                .param("totalOrderNumBegin", "1")).andExpect(jsonPath("$.error_msg").value("累计单数填写错误"));
        // Equal ends, 7 and 7, pass, so a cost range may hold a single value; with type 1 and
        // connector 1 the push answers value 1.
        mvc.perform(post("/wexinMessage/pushCustomizedNoticeMQ").cookie(admin).param("type", "1").param("connector", "1")
                .param("perOrderCostBegin", "7").param("perOrderCostEnd", "7")).andExpect(jsonPath("$.value").value(1));
        // sendPreview with an openId but no action is refused with its own message.
        mvc.perform(post("/wexinMessage/sendPreview").cookie(admin).param("openId", "o")).andExpect(jsonPath("$.error_msg").value("请选择要推送的动作"));
    }

    @Test
    public void importedCustomersAreCountedAndDeletedByAction() throws Exception {
        Cookie admin = admin();
        // The file imported below is the template downloaded here, sent back unchanged; the count
        // 1 that follows expects it to yield one customer.
        byte[] template = mvc.perform(post("/wexinMessage/downLoad").cookie(admin)).andReturn().getResponse().getContentAsByteArray();
        mvc.perform(fileUpload("/wexinMessage/importCustomerInfoUrl").file(new MockMultipartFile("file", "c.xlsx", null, template))
                .param("actionId", "act-import").cookie(admin)).andExpect(jsonPath("$.success").value(true));
        // pushCustomerNum counts imported customers by action; deleting by the same action answers
        // 1, and the count then drops to 0.
        mvc.perform(post("/wexinMessage/pushCustomerNum").cookie(admin).param("action", "act-import")).andExpect(jsonPath("$.value").value(1));
        mvc.perform(post("/wexinMessage/deleteImportCustomer").cookie(admin).param("action", "act-import")).andExpect(jsonPath("$.value").value(1));
        mvc.perform(post("/wexinMessage/pushCustomerNum").cookie(admin).param("action", "act-import")).andExpect(jsonPath("$.value").value(0));
        // A zero-byte upload with no actionId must be refused with an error_msg in the answer
        // rather than reaching the import.
        String empty = mvc.perform(fileUpload("/wexinMessage/importCustomerInfoUrl").file(new MockMultipartFile("file", "e.xlsx", null, new byte[0]))
                .cookie(admin)).andReturn().getResponse().getContentAsString();
        assertEquals("文件为空", JsonPath.read(empty, "$.error_msg"));
    }
}
