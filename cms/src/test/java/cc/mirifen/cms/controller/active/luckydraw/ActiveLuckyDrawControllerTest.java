/*
 * Builds a lucky draw with one prize, derives the next period from it, and checks the new draw's
 * period and prizes. It lists and deletes draws by bindCode and probes two not-found messages.
 * Draw ids from the add and build responses are turned into strings so they can be sent as
 * parameters.
 */
package cc.mirifen.cms.controller.active.luckydraw;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class ActiveLuckyDrawControllerTest extends CmsTestBase {

    @Test
    public void drawsWithPrizesAreSavedListedCopiedToTheNextPeriodAndDeleted() throws Exception {
        Cookie admin = admin();
        String draw = JsonPath.read(call(admin, post("/luckydraw/add").param("bindCode", "LD-T").param("title", "抽奖").param("period", "1")), "$.value.id").toString();
        // The prize response is not checked; the prize list below confirms it was stored.
        mvc.perform(post("/luckydraw/addPrize").cookie(admin).param("luckyDrawId", draw).param("prizeName", "一等奖").param("prizeCount", "1"));
        mvc.perform(post("/luckydraw/prizeList").cookie(admin).param("luckyDrawId", draw))
                .andExpect(jsonPath("$.value[0].prizeName").value("一等奖"));
        // buildNextLuckyDraw makes a new draw from this one: period 1 becomes 2, and its single
        // prize is carried over.
        String next = JsonPath.read(call(admin, post("/luckydraw/buildNextLuckyDraw").param("luckyDrawId", draw)), "$.value.id").toString();
        mvc.perform(post("/luckydraw/get").cookie(admin).param("id", next))
                .andExpect(jsonPath("$.value.period").value(2));
        mvc.perform(post("/luckydraw/prizeList").cookie(admin).param("luckyDrawId", next))
                .andExpect(jsonPath("$.value.length()").value(1));
        // Both periods share bindCode LD-T, so the page total is 2 until the next period is
        // deleted and then 1.
        mvc.perform(post("/luckydraw/list").cookie(admin).param("bindCode", "LD-T").param("pageSize", "10").param("currentPage", "1"))
                .andExpect(jsonPath("$.value.total").value(2));
        mvc.perform(post("/luckydraw/delete").cookie(admin).param("id", next));
        mvc.perform(post("/luckydraw/list").cookie(admin).param("bindCode", "LD-T").param("pageSize", "10").param("currentPage", "1"))
                .andExpect(jsonPath("$.value.total").value(1));
        // 99999 is expected not to exist, so opening it reports the draw as missing.
        mvc.perform(post("/luckydraw/openLuckyDraw").cookie(admin).param("luckyDrawId", "99999"))
                .andExpect(jsonPath("$.error_msg").value("抽奖不存在"));
        // Marking an offline pickup for an unknown win id reports that there is no winning record.
        mvc.perform(post("/luckydraw/setLineOffTakeDrawSuccess").cookie(admin).param("id", "99999"))
                .andExpect(jsonPath("$.error_msg").value("没有中奖记录"));
    }
}
