/*
 * Covers WeChat group management for platform 71 and the group search. Two groups are saved, and
 * the second one's id is taken from the paged list. That group is then read and sent to, and
 * deleting it gets the failure message. The search refuses a body without dateRange and echoes the
 * range back when one is given.
 */
package cc.mirifen.cms.controller.weixin;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class WeiXinGroupControllerTest extends CmsTestBase {

    @Test
    public void saveTwoListReadAndSend() throws Exception {
        Cookie admin = admin();
        call(admin, post("/weiXinGroupManage/saveGroup").param("groupName", "group-a").param("platformId", "71"));
        call(admin, post("/weiXinGroupManage/saveGroup").param("groupName", "group-b").param("platformId", "71"));
        String list = call(admin, post("/weiXinGroupManage/getGroupList").param("platformId", "71"));
        // Index 1 is the second saved group, group-b, as the getGroup check below confirms.
        // groupId is read as a string here.
        String groupId = JsonPath.read(list, "$.list[1].groupId");
        // getGroups answers a plain array under value, unlike getGroupList, which puts list at the
        // top level.
        mvc.perform(post("/weiXinGroupManage/getGroups").cookie(admin).param("platformId", "71"))
                .andExpect(jsonPath("$.value.length()").value(2));
        mvc.perform(post("/weiXinGroupManage/getGroup").cookie(admin).param("groupId", groupId))
                .andExpect(jsonPath("$.groupEntity.groupName").value("group-b"));
        mvc.perform(post("/weiXinGroupManage/sendMessage").cookie(admin).param("platformId", "71").param("groupId", groupId))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/weiXinGroupManage/deleteByGroupId").cookie(admin).param("groupId", groupId))
                .andExpect(jsonPath("$.error_msg").value("删除失败"));
    }

    @Test
    public void searchNeedsADateRange() throws Exception {
        Cookie admin = admin();
        // A searchType alone is refused; the check asks for a date range.
        mvc.perform(post("/weiXinGroupManage/searchGroup1").cookie(admin).contentType(MediaType.APPLICATION_JSON).content("{\"searchType\":2}"))
                .andExpect(jsonPath("$.error_msg").value("请选择日期范围"));
        mvc.perform(post("/weiXinGroupManage/searchGroup1").cookie(admin).contentType(MediaType.APPLICATION_JSON)
                .content("{\"dateRange\":[\"2024-01-01\",\"2024-01-31\"]}"))
                .andExpect(jsonPath("$.value.dateRange[1]").value("2024-01-31"));
    }
}
