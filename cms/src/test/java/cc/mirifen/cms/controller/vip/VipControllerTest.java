/*
 * Drives the VIP screens as admin: tasks with their rewards, reward paging, level conditions
 * checked by levelType, the weekly VIP day setting and its notice, and rights switched on and
 * deleted. Generated ids are pulled from list replies with JsonPath filters on the names just
 * saved, because the save replies are not read. Some list endpoints put list and pageSize at the
 * top level, while others wrap their results under value.
 */
package cc.mirifen.cms.controller.vip;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class VipControllerTest extends CmsTestBase {

    @Test
    public void tasksAndTheirRewardsAreSavedListedAndDeleted() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/vip/saveTask").cookie(admin).param("level", "1").param("taskName", "任务测一")).andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/vip/saveTask").cookie(admin).param("level", "2").param("taskName", "任务测二"));
        String options = call(admin, get("/vip/getOptionTaskList"));
        // The filter returns a list of matching ids. The first one is turned into a string for the
        // following requests.
        String taskId = JsonPath.<java.util.List<Object>>read(options, "$.value[?(@.name == '任务测一')].id").get(0).toString();
        mvc.perform(post("/vip/saveTaskReward").cookie(admin).param("taskId", taskId).param("rewardName", "奖励测一"));
        // The task that owns a reward can still be deleted. Afterwards the option list drops it
        // but keeps the second task.
        mvc.perform(post("/vip/delTask").cookie(admin).param("id", taskId));
        // This body is fetched before the checks below and is searched at the end only for the
        // second task's name.
        String tasks = call(admin, get("/vip/taskList").param("currentPage", "1").param("pageSize", "100"));
        mvc.perform(get("/vip/getOptionTaskList").cookie(admin))
                .andExpect(jsonPath("$.value[?(@.name == '任务测一')]").isEmpty())
                .andExpect(jsonPath("$.value[?(@.name == '任务测二')]").isNotEmpty());
        org.junit.Assert.assertTrue(tasks.contains("任务测二"));
    }

    @Test
    public void listsArePagedByThePageSize() throws Exception {
        Cookie admin = admin();
        for (int i = 0; i < 3; i++) {
            // Three rewards are saved, so a page size of 2 must cut the first page to two rows.
            mvc.perform(post("/vip/saveReward").cookie(admin).param("level", "1").param("rewardName", "奖品" + i));
        }
        mvc.perform(get("/vip/rewardList").cookie(admin).param("currentPage", "1").param("pageSize", "2"))
                .andExpect(jsonPath("$.list.length()").value(2))
                .andExpect(jsonPath("$.pageSize").value(2));
    }

    @Test
    public void conditionsAreCheckedByTheirType() throws Exception {
        Cookie admin = admin();
        // Each refused request lacks what its type needs: a level for any type, an order count for
        // type 1, and a bind code for type 2. Type 3 is refused as an invalid levelType.
        mvc.perform(post("/vip/saveCondition").cookie(admin).param("levelType", "1")).andExpect(jsonPath("$.error_msg").value("等级错误"));
        mvc.perform(post("/vip/saveCondition").cookie(admin).param("level", "1").param("levelType", "1"))
                .andExpect(jsonPath("$.error_msg").value("要求订单数错误"));
        mvc.perform(post("/vip/saveCondition").cookie(admin).param("level", "1").param("levelType", "2").param("period", "1").param("periodUnit", "1"))
                .andExpect(jsonPath("$.error_msg").value("绑定码错误"));
        mvc.perform(post("/vip/saveCondition").cookie(admin).param("level", "1").param("levelType", "3")).andExpect(jsonPath("$.error_msg").value("等级类型错误"));
        // With every field that type 2 needs, level 7 is saved and then shows in the options named
        // VIP7.
        mvc.perform(post("/vip/saveCondition").cookie(admin).param("level", "7").param("levelType", "2").param("period", "1")
                .param("periodUnit", "1").param("bindCode", "B7")).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/vip/getOptionConditionList").cookie(admin)).andExpect(jsonPath("$.value[?(@.name == 'VIP7')]").isNotEmpty());
        // Deleting a condition is refused outright with a message that deletion is not supported.
        mvc.perform(post("/vip/delCondition").cookie(admin).param("id", "1")).andExpect(jsonPath("$.error_msg").value("不支持删除，请联系技术处理"));
    }

    @Test
    public void theVipDayIsSetAndItsNoticeNeedsLevelsAndTime() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/vip/setVipDayInfo").cookie(admin).param("isEffective", "1").param("weekIndex", "5"));
        // weekIndex comes back as the string "5", not as a number.
        mvc.perform(get("/vip/getVipDayInfo").cookie(admin)).andExpect(jsonPath("$.value.weekIndex").value("5"));
        mvc.perform(post("/vip/sendVipDayNotice").cookie(admin).param("levels", "1,2").param("sendTime", "2024-01-01 10:00:00"))
                .andExpect(jsonPath("$.success").value(true));
        // Without levels the notice is refused with the missing-parameter message, even though
        // sendTime is set.
        mvc.perform(post("/vip/sendVipDayNotice").cookie(admin).param("sendTime", "2024-01-01 10:00:00"))
                .andExpect(jsonPath("$.error_msg").value("缺少参数"));
    }

    @Test
    public void aRightIsSwitchedAndDeleted() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/vip/saveVipRights").cookie(admin).param("rightsName", "权益测一"));
        String list = call(admin, get("/vip/rightsList").param("currentPage", "1").param("pageSize", "100"));
        String rightsId = JsonPath.<java.util.List<Object>>read(list, "$.list[?(@.rightsName == '权益测一')].rightsId").get(0).toString();
        mvc.perform(post("/vip/rightsChangeStatus").cookie(admin).param("id", rightsId).param("hasRight", "1"));
        mvc.perform(get("/vip/rightsList").cookie(admin).param("currentPage", "1").param("pageSize", "100"))
                .andExpect(jsonPath("$.list[?(@.rightsName == '权益测一')].hasRight").value(org.hamcrest.Matchers.contains("1")));
        mvc.perform(post("/vip/deleteVipRights").cookie(admin).param("rightId", rightsId));
        mvc.perform(get("/vip/rightsList").cookie(admin).param("currentPage", "1").param("pageSize", "100"))
                .andExpect(jsonPath("$.list[?(@.rightsName == '权益测一')]").isEmpty());
    }
}
