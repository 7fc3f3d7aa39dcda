/*
 * Covers the /sceneRouteGroup endpoints. Groups are saved under a parent, listed, sorted and read,
 * then linked to a scene, which blocks their deletion until the link is removed. A second test
 * attaches a list of rules to a group and checks the rejections for an unknown group, an empty
 * list and missing ids. Ids from each save feed later requests, so the steps must run in order.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class SceneRouteGroupControllerTest extends CmsTestBase {

    @Test
    public void groupsAreSavedListedSortedAndDeletedOnceFreeOfScenes() throws Exception {
        Cookie admin = admin();
        // Both groups share parentId 707, the only filter on the list below, whose total is
        // expected to be 2. createUserId comes back as the string 1.
        Integer first = JsonPath.read(call(admin, post("/sceneRouteGroup/saveGroup").param("groupName", "srg7-a").param("parentId", "707")), "$.value.id");
        Integer second = JsonPath.read(call(admin, post("/sceneRouteGroup/saveGroup").param("groupName", "srg7-b").param("parentId", "707")), "$.value.id");
        mvc.perform(post("/sceneRouteGroup/getGroupList").cookie(admin).param("currentPage", "1").param("pageSize", "10").param("parentId", "707"))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].createUserId").value("1"));
        // The sort param is stored as seq, which the read that follows confirms as 9.
        mvc.perform(post("/sceneRouteGroup/saveGroupSort").cookie(admin).param("groupId", "" + second).param("sort", "9"));
        mvc.perform(post("/sceneRouteGroup/getGroupEntity").cookie(admin).param("id", "" + second))
                .andExpect(jsonPath("$.value.seq").value(9)).andExpect(jsonPath("$.value.groupName").value("srg7-b"));
        // groupId takes a comma-separated list, so one call links scene 7077 to both groups.
        mvc.perform(post("/sceneRouteGroup/saveSceneGroupRef").cookie(admin).param("groupId", first + "," + second).param("sceneId", "7077"));
        // While that link exists, delGroup refuses the first group. Removing only its link lets it
        // be deleted, after which it reads back with no value.
        mvc.perform(post("/sceneRouteGroup/delGroup").cookie(admin).param("id", "" + first))
                .andExpect(jsonPath("$.error_msg").value("已经存在组关系，不能删除"));
        mvc.perform(post("/sceneRouteGroup/removeGroupScene").cookie(admin).param("groupId", "" + first).param("sceneId", "7077"));
        mvc.perform(post("/sceneRouteGroup/delGroup").cookie(admin).param("id", "" + first)).andExpect(jsonPath("$.value").value("删除成功"));
        mvc.perform(post("/sceneRouteGroup/getGroupEntity").cookie(admin).param("id", "" + first)).andExpect(jsonPath("$.value").doesNotExist());
        // The second group keeps its link to scene 7077 and is still refused, which shows that
        // removeGroupScene affected only the named group.
        mvc.perform(post("/sceneRouteGroup/delGroup").cookie(admin).param("id", "" + second))
                .andExpect(jsonPath("$.error_msg").value("已经存在组关系，不能删除"));
    }

    @Test
    public void rulesBelongToAnExistingGroupAndIdsAreChecked() throws Exception {
        Cookie admin = admin();
        // This group is saved without a parentId, and its id becomes the groupId of both rules in
        // the array.
        Integer group = JsonPath.read(call(admin, post("/sceneRouteGroup/saveGroup").param("groupName", "srg7-rules")), "$.value.id");
        // value is expected to be 2 for the two-element array, and both rules are then listed back
        // by groupId.
        mvc.perform(post("/sceneRouteGroup/saveGroupRuleList").cookie(admin).contentType(MediaType.APPLICATION_JSON)
                .content("[{\"groupId\":" + group + ",\"ruleName\":\"r1\"},{\"groupId\":" + group + ",\"ruleName\":\"r2\"}]"))
                .andExpect(jsonPath("$.value").value(2));
        mvc.perform(post("/sceneRouteGroup/getGroupRuleList").cookie(admin).param("groupId", "" + group))
                .andExpect(jsonPath("$.value.length()").value(2));
        // Each of these calls gets its own message in error_msg: an unknown groupId, an empty rule
        // array, saveSceneGroupRef with only a groupId, and removeGroupRoute with only a routeId.
        mvc.perform(post("/sceneRouteGroup/getGroupRuleList").cookie(admin).param("groupId", "9999"))
                .andExpect(jsonPath("$.error_msg").value("目录不存在"));
        mvc.perform(post("/sceneRouteGroup/saveGroupRuleList").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("[]"))
                .andExpect(jsonPath("$.error_msg").value("目录列表为空"));
        mvc.perform(post("/sceneRouteGroup/saveSceneGroupRef").cookie(admin).param("groupId", "" + group))
                .andExpect(jsonPath("$.error_msg").value("群组Id为空"));
        mvc.perform(post("/sceneRouteGroup/removeGroupRoute").cookie(admin).param("routeId", "1"))
                .andExpect(jsonPath("$.error_msg").value("组Id为空"));
    }
}
