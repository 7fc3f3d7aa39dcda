/*
 * Exercises /scrmQrcode. Qrcodes are saved from JSON with a channel state and a user list, listed
 * by that state, updated by sending their qrId, read and deleted. Three saves that each lack a
 * required field are refused in turn. Qrcode groups are saved by name for the admin user, and both
 * an empty name and a name over twenty characters are rejected.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class ScrmQrcodeControllerTest extends CmsTestBase {

    /**
     * Posts the JSON with the admin cookie through the inherited call helper, and returns its
     * String result for JsonPath to read.
     */
    private String saveQrcode(Cookie admin, String json) throws Exception {
        return call(admin, post("/scrmQrcode/saveQrcode").contentType(MediaType.APPLICATION_JSON).content(json));
    }

    @Test
    public void qrcodesAreSavedListedReadAndDeleted() throws Exception {
        Cookie admin = admin();
        // The id comes back as value.qrId. Both qrcodes share state qr7, which is the filter the
        // list uses.
        Integer id = JsonPath.read(saveQrcode(admin, "{\"qrName\":\"qr7-a\",\"state\":\"qr7\",\"userList\":[{\"qyWeixinUserId\":\"u1\"}]}"), "$.value.qrId");
        saveQrcode(admin, "{\"qrName\":\"qr7-b\",\"state\":\"qr7\",\"userList\":[{\"qyWeixinUserId\":\"u2\"}]}");
        mvc.perform(post("/scrmQrcode/getQrcodeList").cookie(admin).param("state", "qr7"))
                .andExpect(jsonPath("$.value.total").value(2));
        // The update carries no userList, yet the read still returns u1, so a save with a qrId
        // keeps the existing users. creator reads back as the string 1.
        saveQrcode(admin, "{\"qrId\":" + id + ",\"qrName\":\"qr7-a2\",\"state\":\"qr7\"}");
        mvc.perform(post("/scrmQrcode/getQrcode").cookie(admin).param("qrcodeId", "" + id))
                .andExpect(jsonPath("$.value.qrName").value("qr7-a2"))
                .andExpect(jsonPath("$.value.creator").value("1"))
                .andExpect(jsonPath("$.value.userList[0].qyWeixinUserId").value("u1"));
        mvc.perform(post("/scrmQrcode/deleteQrcode").cookie(admin).param("qrcodeId", "" + id));
        mvc.perform(post("/scrmQrcode/getQrcode").cookie(admin).param("qrcodeId", "" + id)).andExpect(jsonPath("$.value").doesNotExist());
    }

    @Test
    public void qrcodeNeedsUsersChannelAndAShortName() throws Exception {
        Cookie admin = admin();
        // A new qrcode without userList fails on users. With qrId set, a missing state fails on
        // channel, and a missing qrName fails on name.
        mvc.perform(post("/scrmQrcode/saveQrcode").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{\"qrName\":\"x\",\"state\":\"s\"}"))
                .andExpect(jsonPath("$.error_msg").value("企微不能为空"));
        mvc.perform(post("/scrmQrcode/saveQrcode").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{\"qrId\":1,\"qrName\":\"x\"}"))
                .andExpect(jsonPath("$.error_msg").value("活码渠道不能为空"));
        mvc.perform(post("/scrmQrcode/saveQrcode").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{\"qrId\":1,\"state\":\"s\"}"))
                .andExpect(jsonPath("$.error_msg").value("活码名称不能为空"));
    }

    @Test
    public void groupsAreSavedForTheUserWithNamesUpToTwentyCharacters() throws Exception {
        Cookie admin = admin();
        // Saving a group answers value 1. The group list is filtered with a JsonPath predicate on
        // the name, so other groups in the list do not affect the check.
        mvc.perform(post("/scrmQrcode/saveQrcodeGroup").cookie(admin).param("qrcodeGroupName", "qrg7")).andExpect(jsonPath("$.value").value(1));
        mvc.perform(post("/scrmQrcode/getQrcodeGroupList").cookie(admin))
                .andExpect(jsonPath("$.value[?(@.qrcodeGroupName=='qrg7')].createUserId").value("1"));
        mvc.perform(post("/scrmQrcode/saveQrcodeGroup").cookie(admin).param("qrcodeGroupName", ""))
                .andExpect(jsonPath("$.error_msg").value("组名不能为空,请输入组名称"));
        // This name has 21 characters, one past the 20 allowed, so it gets the length message.
        mvc.perform(post("/scrmQrcode/saveQrcodeGroup").cookie(admin).param("qrcodeGroupName", "一二三四五六七八九十一二三四五六七八九十一"))
                .andExpect(jsonPath("$.error_msg").value("组名称不能超过20个字,请重新输入组名称"));
    }
}
