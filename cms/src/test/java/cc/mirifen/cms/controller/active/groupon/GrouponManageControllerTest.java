/*
 * Creates two groups under one activeNo, lists them, builds a share link, exports join orders as
 * an xlsx download, and saves and then reads a group-size config. The first group's inviteId, read
 * from its create response, feeds the link and export steps.
 */
package cc.mirifen.cms.controller.active.groupon;

import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class GrouponManageControllerTest extends CmsTestBase {

    @Test
    public void groupsAreCreatedListedLinkedAndExported() throws Exception {
        Cookie admin = admin();
        String inviteId = JsonPath.read(call(admin, post("/grouponManage/creatGroup").param("groupName", "拼团甲").param("activeNo", "GRP-T")), "$.value.inviteId");
        mvc.perform(post("/grouponManage/creatGroup").cookie(admin).param("groupName", "拼团乙").param("activeNo", "GRP-T"));
        // The first row has customerId filled even though neither create call sends one.
        mvc.perform(post("/grouponManage/getGrouponList").cookie(admin).param("activeNo", "GRP-T"))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].customerId").isNotEmpty());
        // The link is the mini-program detail page with inviteId and activeNo as query parameters.
        mvc.perform(post("/grouponManage/getLink").cookie(admin).param("inviteId", inviteId))
                .andExpect(jsonPath("$.value").value("pages/groupon/detail?inviteId=" + inviteId + "&activeNo=GRP-T"));
        // Success is judged by the Content-disposition header ending in .xlsx, not by the body.
        assertTrue(mvc.perform(post("/grouponManage/downloadJoinOrder").cookie(admin).param("inviteId", inviteId))
                .andReturn().getResponse().getHeader("Content-disposition").endsWith(".xlsx"));
        // With an unknown inviteId the export writes a download-failed message into the body
        // instead of a file.
        assertTrue(call(admin, post("/grouponManage/downloadJoinOrder").param("inviteId", "no-such")).contains("下载文件失败"));
        mvc.perform(post("/grouponManage/saveGrouponConfig").cookie(admin).param("activeNo", "GRP-T").param("groupSize", "3"))
                .andExpect(jsonPath("$.success").value(true));
        // groupSize is sent as a string and read back as the number 3 under value.grouponConfig.
        mvc.perform(post("/grouponManage/getGrouponConfig").cookie(admin).param("activeNo", "GRP-T"))
                .andExpect(jsonPath("$.value.grouponConfig.groupSize").value(3));
    }
}
