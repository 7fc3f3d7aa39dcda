/*
 * Exercises the shared login, session and lookup endpoints under /comm. Most tests take a session
 * cookie from admin() and replay it on later requests. The asserts rely on login(...) returning a
 * cookie on success and null on failure. The session tests also read the stored session back
 * through RedisSessionDao using the cookie value, so that value has to be the key that DAO reads
 * sessions by.
 */
package cc.mirifen.cms.controller.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.cms.Repository.shiro.RedisSessionDao;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class CommonControllerTest extends CmsTestBase {

    /**
     * Injected from the test context so the session behind a cookie can be read directly rather
     * than through HTTP.
     */
    @Autowired
    private RedisSessionDao redisSessionDao;

    @Test
    public void loginAnswersNickAndGroupAndRefusesWrongPasswordAndUnknownUser() throws Exception {
        // A correct password answers the admin's seeded nick and group name. A wrong password and
        // an unknown user get two different error messages, so callers can tell a missing user
        // from a mismatch.
        mvc.perform(post("/comm/login").param("userName", ADMIN).param("passWord", ADMIN_PASSWORD))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.value.userNick").value("系统管理员"))
                .andExpect(jsonPath("$.value.groupName").value("全部公司"));
        mvc.perform(post("/comm/login").param("userName", ADMIN).param("passWord", "wrong"))
                .andExpect(jsonPath("$.error_msg").value("用户名密码不匹配"));
        mvc.perform(post("/comm/login").param("userName", "nobody").param("passWord", ADMIN_PASSWORD))
                .andExpect(jsonPath("$.error_msg").value("用户名不存在"));
        // An empty password must not yield a session cookie.
        assertNull(login(ADMIN, ""));
    }

    @Test
    public void loginBySobotTakesTheStoredPasswordOnly() throws Exception {
        // Only the sign value that matches the admin's stored data logs in. A different sign and a
        // missing sign both get the same mismatch message as a wrong password.
        mvc.perform(post("/comm/loginBySobot").param("userName", ADMIN).param("sign", "37f2e33480a2db9246088a40c07939b5"))
                .andExpect(jsonPath("$.value.userNick").value("系统管理员"));
        mvc.perform(post("/comm/loginBySobot").param("userName", ADMIN).param("sign", "x"))
                .andExpect(jsonPath("$.error_msg").value("用户名密码不匹配"));
        mvc.perform(post("/comm/loginBySobot").param("userName", ADMIN))
                .andExpect(jsonPath("$.error_msg").value("用户名密码不匹配"));
        // An unknown or absent user name is reported as unknown even when no sign is sent, so the
        // user lookup is answered before any sign comparison.
        mvc.perform(post("/comm/loginBySobot").param("userName", "nobody"))
                .andExpect(jsonPath("$.error_msg").value("用户名不存在"));
        mvc.perform(post("/comm/loginBySobot"))
                .andExpect(jsonPath("$.error_msg").value("用户名不存在"));
    }

    @Test
    public void platformListsShowTheSeededRowsToTheAdmin() throws Exception {
        Cookie admin = admin();
        // The index-based asserts depend on the seeded order. The two "all" group lists start with
        // an extra leading entry ahead of the first real group that platFormGroupList shows at
        // index 0.
        mvc.perform(get("/comm/platFormList").cookie(admin))
                .andExpect(jsonPath("$[0].platformName").value("微信商城"))
                .andExpect(jsonPath("$[2].platformGroupId").value(2));
        mvc.perform(get("/comm/platFormGroupList").cookie(admin))
                .andExpect(jsonPath("$[0].platformGroupName").value("总部"))
                .andExpect(jsonPath("$[1].platformGroupName").value("华东分公司"));
        mvc.perform(get("/comm/allPlatFormGroupList").cookie(admin))
                .andExpect(jsonPath("$[0].platformGroupName").value("全部"))
                .andExpect(jsonPath("$[1].platformGroupName").value("总部"));
        mvc.perform(get("/comm/allMyPlatFormGroupList").cookie(admin))
                .andExpect(jsonPath("$[0].platformGroupName").value("全部"))
                .andExpect(jsonPath("$[1].platformGroupName").value("总部"));
    }

    @Test
    public void menuAndDetailFollowTheLoggedInUser() throws Exception {
        Cookie admin = admin();
        // The admin's menu holds five entries, with the user-list screen first.
        mvc.perform(get("/comm/getSysUserMenu").cookie(admin))
                .andExpect(jsonPath("$.value[0].resourceUrl").value("/user/getMallUserList"))
                .andExpect(jsonPath("$.value.length()").value(5));
        mvc.perform(get("/comm/getUserDetail").cookie(admin))
                .andExpect(jsonPath("$.value.userNick").value("系统管理员"));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        Cookie admin = admin();
        // This first request proves the cookie works, so the later 401 comes from the logout and
        // not from a bad cookie.
        mvc.perform(get("/comm/platFormList").cookie(admin)).andExpect(status().isOk());
        mvc.perform(post("/comm/logout").cookie(admin)).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/comm/platFormList").cookie(admin)).andExpect(status().isUnauthorized());
        // A request with no cookie at all is also refused with 401.
        mvc.perform(get("/comm/platFormList")).andExpect(status().isUnauthorized());
    }

    @Test
    public void aSessionLastsThirtyDays() throws Exception {
        Cookie admin = admin();
        mvc.perform(get("/comm/platFormList").cookie(admin)).andExpect(status().isOk());
        // Thirty days in milliseconds is 30 × 24 × 3600 × 1000 = 2,592,000,000. That exceeds
        // Integer.MAX_VALUE (2,147,483,647), which is why the product starts from the long literal
        // 30L.
        assertEquals(30L * 24 * 3600 * 1000, redisSessionDao.readSession(admin.getValue()).getTimeout());
    }
}
