/*
 * Builds the work calendar for 2031 with days 6 and 7 as the weekend, asks for the next work day,
 * and edits a day's Weixin Work users. A mall user with Weixin Work id qw-cal7 is created first,
 * so that one of the two ids given later is known.
 */
package cc.mirifen.cms.controller.scrm;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.framework.common.utils.date.DateUtils;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class CalendarControllerTest extends CmsTestBase {

    @Test
    public void builtYearGivesNextWorkDayAndPagesDropUnknownWeixinUsers() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/user/saveOrUpdateMallUser").cookie(admin).param("userName", "cal7").param("userNick", "张三七")
                .param("password", "pw").param("platformGroupId", "1000").param("qyWeixinUserid", "qw-cal7"));
        // 2031 is not a leap year, so 365 days are built.
        mvc.perform(post("/scrmCalendar/builderCalendar").cookie(admin).param("year", "2031").param("weekend", "6,7"))
                .andExpect(jsonPath("$.value").value(365));
        // 2031-01-03 is a Friday: the next work day is Monday 2031-01-06
        mvc.perform(post("/scrmCalendar/getNextWorkDay").cookie(admin).param("date", "2031-01-03"))
                .andExpect(jsonPath("$.value").value(DateUtils.StrToDate("2031-01-06").getTime()));
        // The first day on page one is the one edited.
        Integer first = JsonPath.read(call(admin, post("/scrmCalendar/getPageList").param("currentPage", "1").param("pageSize", "2").param("year", "2031")), "$.value.list[0].id");
        // qw-gone belongs to no user.
        mvc.perform(post("/scrmCalendar/saveEdit").cookie(admin).param("id", "" + first)
                .param("qyWeixinUserId", "qw-cal7,qw-gone").param("qyWeixinUserName", "张三七,李四七"));
        // Only the known user's name is kept; the unknown one is dropped and leaves its separator
        // behind.
        mvc.perform(post("/scrmCalendar/getPageList").cookie(admin).param("currentPage", "1").param("pageSize", "2").param("year", "2031"))
                .andExpect(jsonPath("$.value.total").value(365))
                .andExpect(jsonPath("$.value.list.length()").value(2))
                .andExpect(jsonPath("$.value.list[0].qyWeixinUserName").value("张三七,"));
    }
}
