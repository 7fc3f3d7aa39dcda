/*
 * Drives the period-management endpoints through MockMvc, with the admin cookie from CmsTestBase,
 * and checks the JSON envelope of each reply. The first test creates the weekly periods. It then
 * reads the id of the current type-0 period and uses it to fetch that period, check it against the
 * organization endpoint, find it in the period list and find it among the last seven days. The
 * second test creates a user period and finds it by its user.
 */
package cc.mirifen.cms.controller.organization;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

public class PeriodManageControllerTest extends CmsTestBase {

    @Test
    public void createdPeriodsGiveTheCurrentAndTheNextWeek() throws Exception {
        Cookie admin = admin();
        // Creation runs first so that the currentPeriod lookup below has a type-0 period to
        // return.
        mvc.perform(post("/periodManage/createPeriod").cookie(admin)).andExpect(jsonPath("$.value").value("每周创建期次成功"));
        String current = call(admin, get("/periodManage/currentPeriod").param("periodType", "0"));
        // JsonPath yields the numeric id as an Integer, and toString() turns it back into a
        // request parameter for the calls below.
        Integer id = JsonPath.read(current, "$.value.id");
        mvc.perform(get("/periodManage/getPeriod").cookie(admin).param("periodId", id.toString()))
                .andExpect(jsonPath("$.value.periodType").value(0));
        mvc.perform(get("/organization/checkCurrentPeriodOrLastPeriod").cookie(admin).param("periodId", id.toString()))
                .andExpect(jsonPath("$.value").value(true));
        mvc.perform(get("/periodManage/findPeriodList").cookie(admin).param("periodType", "0"))
                .andExpect(jsonPath("$.value.list[?(@.id==" + id + ")]").isNotEmpty());
        mvc.perform(get("/periodManage/getDaysBeforePeriod").cookie(admin).param("days", "7"))
                .andExpect(jsonPath("$.value[?(@.periodType==0)]").isNotEmpty());
        // An id expected to be absent exercises the error_msg branch of the envelope instead of
        // value.
        mvc.perform(get("/periodManage/getPeriod").cookie(admin).param("periodId", "99999"))
                .andExpect(jsonPath("$.error_msg").value("期次不存在"));
    }

    @Test
    public void userPeriodsAreCreatedAndListedByUser() throws Exception {
        Cookie admin = admin();
        String created = call(admin, post("/periodManage/createUserPeriod").contentType(MediaType.APPLICATION_JSON)
                .content("{\"periodType\":5,\"year\":2026,\"period\":1,\"userId\":\"period-user\"}"));
        // createUserPeriod replies with the bare new id in $.value, not an object, and the listing
        // by userId must then hold exactly that one record.
        Integer id = JsonPath.read(created, "$.value");
        mvc.perform(get("/periodManage/getUserPeriod").cookie(admin).param("userId", "period-user"))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].id").value(id));
    }
}
