/*
 * Walks the activity-management endpoints as admin. The first test saves two activities of type 71
 * and lists them, reads back a property sent as a JSON array on save, and reads one activity by
 * path and by parameter. It also toggles a status, copies an activity with its properties, and
 * deletes the copy twice to see success and then failure. The other tests cover saving several
 * item ids in one call and deleting an index or a rule a second time. Later steps reuse an
 * activeNo or id taken from earlier responses, so the steps must run in order.
 */
package cc.mirifen.cms.controller.active;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class ActiveControllerTest extends CmsTestBase {

    @Test
    public void activesAreSavedListedReadToggledCopiedAndDeleted() throws Exception {
        Cookie admin = admin();
        // activePropertyyItemList carries a JSON array, and its element becomes a property of the
        // new activity that is read back through /property/getActivePropertyList.
        String first = JsonPath.read(call(admin, post("/activeManage/saveActive").param("activeName", "测试活动甲").param("activeType", "71")
                .param("status", "1").param("activePropertyyItemList", "[{\"propertyName\":\"color\",\"propertyValue\":\"red\"}]")), "$.value.activeNo");
        String second = JsonPath.read(call(admin, post("/activeManage/saveActive").param("activeName", "测试活动乙").param("activeType", "71")
                .param("status", "0")), "$.value.activeNo");
        // The total of 2 assumes no other type-71 activities are stored when the test runs.
        mvc.perform(post("/activeManage/getActiveList").cookie(admin).param("activeType", "71"))
                .andExpect(jsonPath("$.value.total").value(2));
        mvc.perform(post("/property/getActivePropertyList").cookie(admin).param("activeNo", first))
                .andExpect(jsonPath("$.value[0].propertyValue").value("red"));
        // The path-variable form returns the activity at the top level, while the parameter form
        // below wraps it in value.
        mvc.perform(post("/activeManage/getActive/" + first).cookie(admin))
                .andExpect(jsonPath("$.activeName").value("测试活动甲"));
        // The second activity was saved with status 0, and after one toggle it reads 1.
        mvc.perform(post("/activeManage/changeActiveStatus").cookie(admin).param("activeNo", second))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/activeManage/getActive").cookie(admin).param("activeNo", second))
                .andExpect(jsonPath("$.value.status").value(1));
        // The copy gets a new activeNo and keeps the color property of the original.
        String copy = JsonPath.read(call(admin, post("/activeManage/copyActive").param("activeNo", first)), "$.value.activeNo");
        mvc.perform(post("/property/getActivePropertyList").cookie(admin).param("activeNo", copy))
                .andExpect(jsonPath("$.value[0].propertyName").value("color"));
        // deleteActive answers with status and msg fields instead of success and value. It returns
        // 1 on the first delete, and 0 with a failure message once the row is gone.
        mvc.perform(post("/activeManage/deleteActive/" + copy).cookie(admin))
                .andExpect(jsonPath("$.status").value(1));
        mvc.perform(post("/activeManage/deleteActive/" + copy).cookie(admin))
                .andExpect(jsonPath("$.status").value(0))
                .andExpect(jsonPath("$.msg").value("活动删除失败，请重试~"));
    }

    @Test
    public void multiSelectedItemsAreEachSavedAndAnEmptyItemIsRefused() throws Exception {
        Cookie admin = admin();
        // itemId is a JSON array string. i1 and i2 each become their own row under ITEM-T and are
        // listed back in that order.
        mvc.perform(post("/activeManage/saveActiveItem").cookie(admin).param("activeNo", "ITEM-T").param("itemId", "[\"i1\",\"i2\"]"))
                .andExpect(jsonPath("$.value").value("保存成功"));
        mvc.perform(post("/activeManage/getActiveItemList").cookie(admin).param("activeNo", "ITEM-T").param("currentPage", "1").param("pageSize", "10"))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].itemId").value("i1"))
                .andExpect(jsonPath("$.value.list[1].itemId").value("i2"));
        // Omitting itemId is refused with the empty-item message.
        mvc.perform(post("/activeManage/saveActiveItem").cookie(admin).param("activeNo", "ITEM-T"))
                .andExpect(jsonPath("$.error_msg").value("商品Id为空不能保存"));
    }

    @Test
    public void indexesAndRulesAreDeletedOnceThenReportFailure() throws Exception {
        Cookie admin = admin();
        // The saved index's id is read from value.id and used for both delete calls.
        Integer index = JsonPath.read(call(admin, post("/activeManage/saveActiveIndex").param("activeNo", "IDX-T").param("platformGroupId", "1000").param("indexName", "主题")), "$.value.id");
        mvc.perform(post("/activeManage/getActiveIndexList").cookie(admin).param("activeNo", "IDX-T"))
                .andExpect(jsonPath("$.value.total").value(1));
        mvc.perform(post("/activeManage/deletActiveIndex").cookie(admin).param("activeIndexId", String.valueOf(index)))
                .andExpect(jsonPath("$.value").value("删除成功"));
        // Deleting the same id again removes nothing, and the endpoint reports failure.
        mvc.perform(post("/activeManage/deletActiveIndex").cookie(admin).param("activeIndexId", String.valueOf(index)))
                .andExpect(jsonPath("$.error_msg").value("删除失败请重试!"));
        Integer rule = JsonPath.read(call(admin, post("/activeManage/saveActiveRule").param("activeNo", "RULE-T").param("ruleType", "1")), "$.value.id");
        mvc.perform(post("/activeManage/deleteActiveRule").cookie(admin).param("id", String.valueOf(rule)))
                .andExpect(jsonPath("$.success").value(true));
        // Rules behave the same way: a second delete of a removed id returns the failure message.
        mvc.perform(post("/activeManage/deleteActiveRule").cookie(admin).param("id", String.valueOf(rule)))
                .andExpect(jsonPath("$.error_msg").value("删除失败"));
    }
}
