/*
 * Tests echelon members and season periods. Members are saved into echelon 707 and listed, one
 * gets a master that the daily list then shows; a season set up from a year and month yields a
 * period whose echelon can have its award computed.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class EchelonControllerTest extends CmsTestBase {

    @Test
    public void membersAreSavedListedAndGetAMaster() throws Exception {
        Cookie admin = admin();
        // The first member's id is the one given a master below.
        Integer id = JsonPath.read(call(admin, post("/echelon/saveEchelonDetailed").param("echelonId", "707").param("qyWeixinUserid", "ech7-a")), "$.value.id");
        call(admin, post("/echelon/saveEchelonDetailed").param("echelonId", "707").param("qyWeixinUserid", "ech7-b"));
        mvc.perform(post("/echelon/getEchelonMemberList").cookie(admin).param("echelonId", "707"))
                .andExpect(jsonPath("$.value.length()").value(2));
        // setMaster answers with the updated member.
        mvc.perform(post("/echelon/setMaster").cookie(admin).param("echelonDetailedId", "" + id).param("masterQyWeixinUserid", "ech7-b"))
                .andExpect(jsonPath("$.value.masterQyWeixinUserid").value("ech7-b"));
        // An unknown member id gives the member-missing message.
        mvc.perform(post("/echelon/setMaster").cookie(admin).param("echelonDetailedId", "9999").param("masterQyWeixinUserid", "x"))
                .andExpect(jsonPath("$.error_msg").value("梯队成员不存在"));
        // The daily list for ech7-a reports the master set above.
        mvc.perform(post("/echelon/getDaily").cookie(admin).param("currentPage", "1").param("pageSize", "10").param("qyWeixinUserid", "ech7-a"))
                .andExpect(jsonPath("$.value.list[0].masterQyWeixinUserid").value("ech7-b"));
    }

    @Test
    public void initialisedSeasonGetsAnEchelonWhoseAwardIsComputed() throws Exception {
        Cookie admin = admin();
        // initSeasonPeriod and initEchelon must run before the periods are read.
        call(admin, post("/echelon/initSeasonPeriod").param("year", "2032").param("month", "5").param("first", "true"));
        call(admin, post("/echelon/initEchelon"));
        String periods = call(admin, post("/echelon/getPeriodList").param("currentPage", "1").param("pageSize", "100"));
        // The last period sits at index total - 1, which holds only while all periods fit in the
        // page of 100.
        int last = JsonPath.<Integer>read(periods, "$.value.total") - 1;
        // With the season started at month 5, the last period must be month 4 with periodType 2.
        mvc.perform(post("/echelon/getPeriodList").cookie(admin).param("currentPage", "1").param("pageSize", "100"))
                .andExpect(jsonPath("$.value.list[" + last + "].month").value(4))
                .andExpect(jsonPath("$.value.list[" + last + "].periodType").value(2));
        Integer periodId = JsonPath.read(periods, "$.value.list[" + last + "].id");
        // The echelon is looked up by that period's id and its award then computed.
        Integer echelonId = JsonPath.read(call(admin, post("/echelon/getEchelon").param("periodId", "" + periodId)), "$.value.id");
        mvc.perform(post("/echelon/computeAwardByMonth").cookie(admin).param("echelonId", "" + echelonId))
                .andExpect(jsonPath("$.success").value(true));
    }
}
