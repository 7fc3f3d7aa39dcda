/*
 * Seeds two KPI scores of different types for one user, then lists them and filters them by type.
 */
package cc.mirifen.cms.controller.organization;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;

import cc.mirifen.organization.entity.OrgKpiScoreEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class OrgKpiScoreControllerTest extends CmsTestBase {

    @Test
    public void kpiScoresAreListedAndFilteredByType() throws Exception {
        // Types 1 and 2 each get one row with score 80.
        for (int type = 1; type <= 2; type++) {
            OrgKpiScoreEntity score = new OrgKpiScoreEntity();
            score.setUserId("kpi-score-user");
            score.setType(type);
            score.setKpiScore(80);
            BackendStandIn.store().save(score);
        }
        Cookie admin = admin();
        // Both rows match the user, so the paged total is 2.
        mvc.perform(get("/kpiScore/getKpiScoreList").cookie(admin).param("userId", "kpi-score-user"))
                .andExpect(jsonPath("$.value.total").value(2));
        // Filtering by type 2 leaves exactly one row, and its type is 2.
        mvc.perform(get("/kpiScore/getKpiScoreRelByType").cookie(admin).param("userId", "kpi-score-user").param("type", "2"))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].type").value(2));
    }
}
