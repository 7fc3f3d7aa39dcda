/*
 * Exercises the KPI controller: the caller's month KPIs, saving a KPI list from JSON, then
 * listing, updating and deleting it. It also checks the validation messages, target values that
 * depend on the paper's question class, and imports limited to financial admins. Ids come from
 * earlier replies, so the calls in each test depend on their order. The last test changes the
 * admin user in the store and restores it in a finally block.
 */
package cc.mirifen.cms.controller.organization;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;

import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.organization.entity.MonthKpiVo;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import com.jayway.jsonpath.JsonPath;

import java.util.Collections;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class KPIControllerTest extends CmsTestBase {

    @Test
    public void theMonthKpisAreTheCallersOwn() throws Exception {
        // This row has userId "1", which getMonthKpi is expected to match to the admin caller.
        MonthKpiVo own = new MonthKpiVo();
        own.setUserId("1");
        own.setPeriodId(61);
        own.setKpi("本人");
        BackendStandIn.store().save(own);
        mvc.perform(get("/kpi/getMonthKpi").cookie(admin()))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].kpi").value("本人"));
    }

    @Test
    public void kpisAreSavedListedChangedAndDeleted() throws Exception {
        Cookie admin = admin();
        // Two KPIs for paper kpi-p1 are saved: the first has weight 50 and month 3, the second has
        // neither.
        mvc.perform(post("/kpi/saveKpi").cookie(admin)
                .param("kpiEntityList", "[{\"paperId\":\"kpi-p1\",\"kpi\":\"销售额\",\"weight\":50,\"month\":3},{\"paperId\":\"kpi-p1\",\"kpi\":\"利润\"}]"))
                .andExpect(jsonPath("$.success").value(true));
        String list = call(admin, get("/kpi/getKpis").param("paperId", "kpi-p1"));
        String kpiId = JsonPath.read(list, "$.value[1].kpiId");
        // monthKpi is 1 for the entry with a month and 0 for the one without; a missing weight
        // reads as 0.
        mvc.perform(get("/kpi/getKpis").cookie(admin).param("paperId", "kpi-p1"))
                .andExpect(jsonPath("$.value[0].monthKpi").value(1))
                .andExpect(jsonPath("$.value[1].monthKpi").value(0))
                .andExpect(jsonPath("$.value[1].weight").value(0));
        // Passing an existing kpiId updates that row instead of adding one, so 利润 becomes 利润率.
        mvc.perform(post("/kpi/saveKpi").cookie(admin).param("kpiEntityList", "[{\"kpiId\":\"" + kpiId + "\",\"paperId\":\"kpi-p1\",\"kpi\":\"利润率\"}]"));
        // Deleting the first KPI leaves only the updated one, so the list length is 1.
        mvc.perform(post("/kpi/deleteKpi").cookie(admin).param("kpiId", JsonPath.read(list, "$.value[0].kpiId").toString()));
        mvc.perform(get("/kpi/getKpis").cookie(admin).param("paperId", "kpi-p1"))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].kpi").value("利润率"));
    }

    @Test
    public void kpisNeedAPaperAndAShortText() throws Exception {
        Cookie admin = admin();
        mvc.perform(get("/kpi/getKpis").cookie(admin)).andExpect(jsonPath("$.error_msg").value("paperId不能为空"));
        // An empty list string is refused as a parameter error.
        mvc.perform(post("/kpi/saveKpi").cookie(admin).param("kpiEntityList", "")).andExpect(jsonPath("$.error_msg").value("参数错误"));
        // An entry without paperId is reported as missing its period.
        mvc.perform(post("/kpi/saveKpi").cookie(admin).param("kpiEntityList", "[{\"kpi\":\"无期次\"}]"))
                .andExpect(jsonPath("$.error_msg").value("期次为空"));
        // 501 characters is one over the 500-character limit.
        String text = String.join("", Collections.nCopies(501, "字"));
        mvc.perform(post("/kpi/saveKpi").cookie(admin).param("kpiEntityList", "[{\"paperId\":\"kpi-p2\",\"kpi\":\"" + text + "\"}]"))
                .andExpect(jsonPath("$.error_msg").value("回答文字不能大于500字"));
    }

    @Test
    public void targetValuesGoOnlyOnKnownValueReports() throws Exception {
        Cookie admin = admin();
        // Class 17 is expected to allow target values and class 4 to refuse them; each save
        // returns the entity with its new id.
        PaperEntity paper = new PaperEntity();
        paper.setQuestionClassId(17);
        String valuePaper = ((PaperEntity) BackendStandIn.store().save(paper)).getId();
        paper = new PaperEntity();
        paper.setQuestionClassId(4);
        String otherPaper = ((PaperEntity) BackendStandIn.store().save(paper)).getId();
        mvc.perform(post("/kpi/BuildKpiId").cookie(admin).param("paperId", "no-such-paper")).andExpect(jsonPath("$.error_msg").value("报告不存在"));
        mvc.perform(post("/kpi/BuildKpiId").cookie(admin).param("paperId", otherPaper))
                .andExpect(jsonPath("$.error_msg").value("没有权限添加目标价值"));
        // On an allowed paper, kpi and formula are given and the call succeeds.
        mvc.perform(post("/kpi/BuildKpiId").cookie(admin).param("paperId", valuePaper).param("kpi", "k").param("formula", "f"))
                .andExpect(jsonPath("$.success").value(true));
    }

    @Test
    public void onlyFinancialAdminsImport() throws Exception {
        Cookie admin = admin();
        // The file holds one byte; only the permission check is tested.
        MockMultipartFile file = new MockMultipartFile("file", "kpi.xlsx", "application/octet-stream", new byte[]{1});
        // The admin starts without the financial-admin flag, so the upload is refused.
        mvc.perform(fileUpload("/kpi/importKpi").file(file).cookie(admin)).andExpect(jsonPath("$.error_msg").value("没有权限上传"));
        // ADMIN is the admin user's name; the flag is set on the stored user row.
        MallUserEntity user = BackendStandIn.store().find(MallUserEntity.class, Collections.<String, Object>singletonMap("userName", ADMIN)).get(0);
        user.setIsFinancialAdmin(1);
        BackendStandIn.store().save(user);
        // The flag is reset in finally, so a failed assertion does not leave the admin marked as a
        // financial admin.
        try {
            mvc.perform(fileUpload("/kpi/importOkr").file(file).cookie(admin)).andExpect(jsonPath("$.success").value(true));
        } finally {
            user.setIsFinancialAdmin(0);
            BackendStandIn.store().save(user);
        }
    }
}
