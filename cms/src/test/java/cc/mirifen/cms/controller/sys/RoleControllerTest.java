/*
 * Covers role screens as admin: saving a role in group 0, finding its generated id by name,
 * renaming it, and binding resources to a role. Roles for another group are refused, and a JSON
 * body without a role gets the parameter-error message. Each id lookup takes the first row
 * matching a name through call(...) and JsonPath.
 */
package cc.mirifen.cms.controller.sys;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class RoleControllerTest extends CmsTestBase {

    @Test
    public void rolesOfTheOwnGroupAreSavedEditedAndListed() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/role/saveOrUpdateMallRole").cookie(admin).param("roleName", "运营").param("platformGroupId", "0"))
                .andExpect(jsonPath("$.success").value(true));
        String list = call(admin, get("/role/getMallRoleList").param("roleName", "运营"));
        Integer roleId = JsonPath.read(list, "$.value.list[0].roleId");
        // The rename sends no platformGroupId. The list afterwards still shows the same roleId,
        // with the group name that the admin login also reports.
        mvc.perform(post("/role/saveOrUpdateMallRole").cookie(admin).param("roleId", roleId.toString()).param("roleName", "运营二组"));
        mvc.perform(get("/role/getMallRoleList").cookie(admin).param("roleName", "运营二组"))
                .andExpect(jsonPath("$.value.list[0].roleId").value(roleId))
                .andExpect(jsonPath("$.value.list[0].platformGroupName").value("全部公司"));
        mvc.perform(get("/role/findRoleList").cookie(admin)).andExpect(jsonPath("$.value[0].roleName").value("超级管理员"));
    }

    @Test
    public void rolesOfAnotherGroupAreRefused() throws Exception {
        // Group 2 lies outside what the admin may change here, so the save is refused with the
        // no-permission message.
        mvc.perform(post("/role/saveOrUpdateMallRole").cookie(admin()).param("roleName", "外部").param("platformGroupId", "2"))
                .andExpect(jsonPath("$.error_msg").value("无权限修改"));
    }

    @Test
    public void roleResourcesAreSavedListedAndDeleted() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/role/saveOrUpdateMallRole").cookie(admin).param("roleName", "客服").param("platformGroupId", "0"));
        Integer roleId = JsonPath.read(call(admin, get("/role/getMallRoleList").param("roleName", "客服")), "$.value.list[0].roleId");
        // The JSON body binds resources 2 and 5 to the role. The empty object right after is
        // rejected with the parameter-error message.
        mvc.perform(post("/role/saveRoleResource").cookie(admin).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"roleId\":" + roleId + ",\"resourceIds\":[{\"resourceId\":2},{\"resourceId\":5}]}"))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/role/saveRoleResource").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(jsonPath("$.error_msg").value("参数错误"));
        // Filtering by resourceType 1 lists the bindings. Deleting the first one by its binding id
        // (not its resourceId) leaves only resource 5, so resource 2 was listed first.
        String resources = call(admin, get("/role/getMallRoleResourceList").param("roleId", roleId.toString()).param("resourceType", "1"));
        Integer id = JsonPath.read(resources, "$.value.list[0].id");
        mvc.perform(post("/role/deleteRoleResource").cookie(admin).param("id", id.toString()));
        mvc.perform(get("/role/getMallRoleResourceList").cookie(admin).param("roleId", roleId.toString()).param("resourceType", "1"))
                .andExpect(jsonPath("$.value.total").value(1))
                .andExpect(jsonPath("$.value.list[0].resourceId").value(5));
    }
}
