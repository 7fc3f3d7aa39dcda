/*
 * Drives the /scene endpoints for scenes and user groups with the admin cookie. Two scenes share
 * sceneType 77, which the page list filters on. The first scene is then renamed through a JSON
 * save, toggled with changeStatus and deleted, with a read after each step. User groups are saved
 * as JSON with a nested rule object, read back with the creator's name and copied under a suffixed
 * name. They are refused when the name is empty or the group to copy is unknown.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class SceneControllerTest extends CmsTestBase {

    @Test
    public void scenesAreSavedListedChangedAndDeleted() throws Exception {
        Cookie admin = admin();
        // The scene id comes from value.id. The second scene is saved only so that the filtered
        // list below has two rows to count.
        Integer id = JsonPath.read(call(admin, post("/scene/saveSceneName").param("sceneName", "scn7-a").param("appId", "1").param("status", "1").param("sceneType", "77")), "$.value.id");
        call(admin, post("/scene/saveSceneName").param("sceneName", "scn7-b").param("appId", "1").param("status", "1").param("sceneType", "77"));
        // Saving with an existing id updates that scene and answers with a success string. Id
        // 9999, which matches no scene, gets the failure message instead of being inserted.
        mvc.perform(post("/scene/saveSceneEntity").cookie(admin).contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + id + ",\"sceneName\":\"scn7-a2\",\"status\":1,\"sceneType\":77}")).andExpect(jsonPath("$.value").value("保存成功"));
        mvc.perform(post("/scene/saveSceneEntity").cookie(admin).contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":9999,\"sceneName\":\"scn7-c\"}")).andExpect(jsonPath("$.error_msg").value("保存失败"));
        // status -1 and groupId 0 are sent along with sceneType 77, and the total is still 2, so
        // these values must not narrow the list. appId comes back as the number 1.
        mvc.perform(post("/scene/getScenePageList").cookie(admin).param("currentPage", "1").param("pageSize", "10")
                        .param("sceneType", "77").param("status", "-1").param("groupId", "0"))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].appId").value(1));
        // The changeStatus response is not checked. The getSceneEntity read that follows confirms
        // status 0, and an unknown sceneId gives a not-found message.
        mvc.perform(post("/scene/changeStatus").cookie(admin).param("sceneId", "" + id).param("status", "0"));
        mvc.perform(post("/scene/getSceneEntity").cookie(admin).param("id", "" + id)).andExpect(jsonPath("$.value.status").value(0));
        mvc.perform(post("/scene/changeStatus").cookie(admin).param("sceneId", "9999").param("status", "0"))
                .andExpect(jsonPath("$.error_msg").value("场景不存在"));
        // Once deleted, the scene reads back with no value field.
        mvc.perform(post("/scene/deleteScene").cookie(admin).param("sceneId", "" + id));
        mvc.perform(post("/scene/getSceneEntity").cookie(admin).param("id", "" + id)).andExpect(jsonPath("$.value").doesNotExist());
    }

    @Test
    public void userGroupsAreSavedForTheUserAndCopied() throws Exception {
        Cookie admin = admin();
        // The nested userGroupRule object must round-trip: relation reads back as the same string.
        // userName is filled with admin although it was never sent.
        Integer id = JsonPath.read(call(admin, post("/scene/saveUserGroup").contentType(MediaType.APPLICATION_JSON)
                .content("{\"groupName\":\"ug7\",\"userGroupRule\":{\"relation\":\"and\"}}")), "$.value.groupId");
        mvc.perform(post("/scene/getUserGroupDetail").cookie(admin).param("groupId", "" + id))
                .andExpect(jsonPath("$.value.userName").value("admin"))
                .andExpect(jsonPath("$.value.userGroupRule.relation").value("and"));
        // A copy takes the source name plus the _复制 suffix, and exactly one group with that name
        // is then expected in the list.
        mvc.perform(post("/scene/copyUserGroup").cookie(admin).param("groupId", "" + id))
                .andExpect(jsonPath("$.value.groupName").value("ug7_复制"));
        mvc.perform(post("/scene/getUserGroupList").cookie(admin).param("groupName", "ug7_复制"))
                .andExpect(jsonPath("$.value.total").value(1));
        mvc.perform(post("/scene/copyUserGroup").cookie(admin).param("groupId", "9999"))
                .andExpect(jsonPath("$.error_msg").value("群组不存在"));
        // An empty groupName is refused. getUserCount with an empty JSON object returns the same
        // name-missing message as the save.
        mvc.perform(post("/scene/saveUserGroup").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{\"groupName\":\"\"}"))
                .andExpect(jsonPath("$.error_msg").value("请填写群组名称"));
        mvc.perform(post("/scene/getUserCount").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(jsonPath("$.error_msg").value("请填写群组名称"));
    }
}
