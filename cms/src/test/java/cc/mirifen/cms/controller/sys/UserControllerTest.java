/*
 * Covers user management: creating users with a password, group and platforms, logging them in
 * through login(...), changing passwords, editing users, and granting roles. Users are found again
 * by name through the list endpoint to get their generated userId, which is a string here, unlike
 * the integer ids of roles and resources. Role grants gate the user list, so a fresh user gets 403
 * there until a role is bound.
 */
package cc.mirifen.cms.controller.sys;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class UserControllerTest extends CmsTestBase {

    @Test
    public void savedUserLogsInAndOnlyTheNewPasswordWorksAfterAChange() throws Exception {
        // platformIds is sent twice, and the new user then sees exactly two platforms in her list.
        mvc.perform(post("/user/saveOrUpdateMallUser").cookie(admin()).param("userName", "lily").param("userNick", "Lily")
                        .param("password", "first").param("platformGroupId", "1000").param("platformIds", "1", "2"))
                .andExpect(jsonPath("$.success").value(true));
        Cookie lily = login("lily", "first");
        assertNotNull(lily);
        mvc.perform(get("/comm/platFormList").cookie(lily)).andExpect(jsonPath("$.length()").value(2));
        // A wrong old password and an empty new one are each refused with their own message.
        // Neither changes anything, since "first" still works for the successful change that
        // follows.
        mvc.perform(post("/user/updatePassWord").cookie(lily).param("oldPassword", "wrong").param("newPassword", "second"))
                .andExpect(jsonPath("$.error_msg").value("老密码不正确"));
        mvc.perform(post("/user/updatePassWord").cookie(lily).param("oldPassword", "first").param("newPassword", ""))
                .andExpect(jsonPath("$.error_msg").value("密码不能为空"));
        mvc.perform(post("/user/updatePassWord").cookie(lily).param("oldPassword", "first").param("newPassword", "second"))
                .andExpect(jsonPath("$.success").value(true));
        // login returns null for the old password, which shows the stored password was replaced
        // rather than a second one added.
        assertNull(login("lily", "first"));
        assertNotNull(login("lily", "second"));
    }

    @Test
    public void editKeepsThePasswordWhenNoneIsGivenAndSignsANewOne() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/user/saveOrUpdateMallUser").cookie(admin).param("userName", "mark").param("password", "one").param("platformGroupId", "1000"));
        String list = call(admin, get("/user/getMallUserList").param("userName", "mark"));
        String userId = JsonPath.read(list, "$.value.list[0].userId");
        // This edit sends only userNick, and "one" must stay valid afterwards, so an absent
        // password is not stored as empty.
        mvc.perform(post("/user/saveOrUpdateMallUser").cookie(admin).param("userId", userId).param("userNick", "Mark"));
        assertNotNull(login("mark", "one"));
        mvc.perform(post("/user/saveOrUpdateMallUser").cookie(admin).param("userId", userId).param("password", "two"));
        assertNull(login("mark", "one"));
        assertNotNull(login("mark", "two"));
    }

    @Test
    public void userListFillsGroupAndPlatformNames() throws Exception {
        // The admin row carries its group name and the single label shown for its platforms
        // instead of individual platform names.
        mvc.perform(get("/user/getMallUserList").cookie(admin()).param("userName", ADMIN))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].platformGroupName").value("全部公司"))
                .andExpect(jsonPath("$.value.list[0].platformNames").value("全部"));
    }

    @Test
    public void userRolesAreSavedListedAndDeletedAndGateTheUserScreen() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/user/saveOrUpdateMallUser").cookie(admin).param("userName", "nina").param("password", "pw").param("platformGroupId", "1000"));
        String userId = JsonPath.read(call(admin, get("/user/getMallUserList").param("userName", "nina")), "$.value.list[0].userId");
        Cookie nina = login("nina", "pw");
        // Without any role the new user is refused the user list with 403, although her session
        // itself is valid.
        mvc.perform(get("/user/getMallUserList").cookie(nina)).andExpect(status().isForbidden());
        mvc.perform(post("/user/saveUserRole").cookie(admin).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"userId\":\"" + userId + "\",\"roleIds\":[{\"roleId\":1}]}"))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/user/saveUserRole").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(jsonPath("$.error_msg").value("参数错误"));
        String roles = call(admin, get("/user/getMallUserRoleList").param("userId", userId));
        // A fresh login is made after the grant, and it reaches the list.
        mvc.perform(get("/user/getMallUserList").cookie(login("nina", "pw"))).andExpect(status().isOk());
        // id is the user-role binding row, not the roleId. Deleting it leaves the user with no
        // roles, hence the total of 0 below.
        Integer id = JsonPath.read(roles, "$.value.list[0].id");
        mvc.perform(post("/user/deleteUserRole").cookie(admin).param("id", id.toString()));
        mvc.perform(get("/user/getMallUserRoleList").cookie(admin).param("userId", userId))
                .andExpect(jsonPath("$.value.total").value(0));
    }

    @Test
    public void loginUserAndMainDataImportCheckTheirInput() throws Exception {
        Cookie admin = admin();
        mvc.perform(get("/user/getLoginUser").cookie(admin)).andExpect(jsonPath("$.value.userName").value(ADMIN));
        // Each call sends only one of the two fields, and each gets the message asking for input
        // in the other field, so the endpoint needs both.
        mvc.perform(get("/user/getMainDataUsers").cookie(admin).param("userNick", "1,2"))
                .andExpect(jsonPath("$.error_msg").value("请在用户登录名的地方输入一组classId，逗号隔开"));
        mvc.perform(get("/user/getMainDataUsers").cookie(admin).param("userName", "3"))
                .andExpect(jsonPath("$.error_msg").value("请在用户昵称的地方输入一组用户ID，逗号隔开"));
    }
}
