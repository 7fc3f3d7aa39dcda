/*
 * Covers periodic reports (papers): classes and questions are created, a period is opened, papers
 * are built, then answered, approved, commented on and exported. weekClass runs the setup in the
 * order the endpoints need: class, question, period, then papers. Ids from earlier replies are
 * read with JsonPath. Other tests check the validation messages of the report, answer and bonus
 * endpoints, and the bonus list's default year.
 */
package cc.mirifen.cms.controller.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.organization.entity.PaperBonusVo;
import cc.mirifen.stubs.backend.BackendStandIn;

import com.alibaba.excel.EasyExcel;
import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class PaperControllerTest extends CmsTestBase {

    /** 建一个周报分类（带一个问题）和当前期次的报告，返回分类 id */
    private Integer weekClass(Cookie admin, String className) throws Exception {
        // periodType 0 is used for every class built here, the week type the helper's comment
        // names.
        mvc.perform(post("/questionClass/saveQuestionClass").cookie(admin).param("className", className).param("periodType", "0"));
        String list = call(admin, get("/questionClass/findQuestionClassList"));
        // The class id is picked by filtering the list on the name, so other classes in the store
        // do not matter.
        Integer classId = JsonPath.<List<Integer>>read(list, "$.value[?(@.className=='" + className + "')].classId").get(0);
        mvc.perform(post("/question/saveQuestion").cookie(admin).param("questionName", className + "-完成").param("questionOrder", "1")
                .param("questionType", "1").param("status", "1").param("questionClassId", classId.toString()));
        // The period must exist before buidPaper, which builds the reports for it.
        mvc.perform(post("/periodManage/createPeriod").cookie(admin));
        mvc.perform(post("/organization/buidPaper").cookie(admin));
        return classId;
    }

    /**
     * Returns the id of the first question in the class; weekClass adds exactly one.
     */
    private Integer questionId(Cookie admin, Integer classId) throws Exception {
        return JsonPath.read(call(admin, get("/question/getQuestionList").param("classId", classId.toString())), "$.value[0].questionId");
    }

    @Test
    public void reportsOfTheCurrentWeekAreListedAnsweredAndApproved() throws Exception {
        Cookie admin = admin();
        Integer classId = weekClass(admin, "周报-甲");
        // onlyme 1 restricts the list to the caller's own reports, so index 0 is the one just
        // built.
        String list = call(admin, get("/organization/getPaperPageList").param("classId", classId.toString()).param("onlyme", "1"));
        String paperId = JsonPath.read(list, "$.value.list[0].id");
        Integer periodId = JsonPath.read(list, "$.value.list[0].periodId");
        Integer questionId = questionId(admin, classId);
        // The answer carries a 【异议】 marker.
        mvc.perform(post("/organization/savePaperAnswer").cookie(admin).param("answerEntityList",
                "[{\"paperId\":\"" + paperId + "\",\"questionId\":" + questionId + ",\"answer\":\"完成A【异议】\"}]"))
                .andExpect(jsonPath("$.success").value(true));
        // The stored answer comes back as 完成A, with the 【异议】 marker removed.
        mvc.perform(get("/organization/getPaperAnswerList").cookie(admin).param("classId", classId.toString()).param("paperId", paperId))
                .andExpect(jsonPath("$.value[0].answer").value("完成A"));
        // Status 1 is then expected on the report read by class, paper and period.
        mvc.perform(post("/organization/modityPaperStatus").cookie(admin).param("id", paperId).param("status", "1"));
        mvc.perform(get("/organization/getPaperPage").cookie(admin).param("classId", classId.toString())
                .param("paperId", paperId).param("periodId", periodId.toString()))
                .andExpect(jsonPath("$.value.status").value(1));
        mvc.perform(post("/organization/modityPaperStatus").cookie(admin).param("id", "no-such-paper").param("status", "1"))
                .andExpect(jsonPath("$.error_msg").value("报告不存在"));
    }

    @Test
    public void reportListsNeedAClassAKnownPeriodAndAReport() throws Exception {
        Cookie admin = admin();
        Integer classId = weekClass(admin, "周报-乙");
        // Without a classId the list is refused before anything else is checked.
        mvc.perform(get("/organization/getPaperPageList").cookie(admin)).andExpect(jsonPath("$.error_msg").value("参数错误,分类不存在"));
        // Year 1999 has no periods, so the period lookup fails.
        mvc.perform(get("/organization/getPublicPapers").cookie(admin).param("classId", classId.toString()).param("year", "1999").param("period", "1"))
                .andExpect(jsonPath("$.error_msg").value("期次不存在"));
        // paperId and periodId are checked in turn; with both given, the unknown paper "x" gives
        // the last message.
        mvc.perform(get("/organization/getPaperPage").cookie(admin).param("classId", classId.toString()))
                .andExpect(jsonPath("$.error_msg").value("参数错误,paperId不能空"));
        mvc.perform(get("/organization/getPaperPage").cookie(admin).param("classId", classId.toString()).param("paperId", "x"))
                .andExpect(jsonPath("$.error_msg").value("参数错误,periodId不能空"));
        mvc.perform(get("/organization/getPaperPage").cookie(admin).param("classId", classId.toString()).param("paperId", "x").param("periodId", "1"))
                .andExpect(jsonPath("$.error_msg").value("无法获取报告"));
        // periodIds lists two week dates; the first one is unknown, so it is reported as the
        // missing start week.
        mvc.perform(get("/organization/getWeekEndUnfinshList").cookie(admin).param("periodIds", "1999-01-04,1999-01-11"))
                .andExpect(jsonPath("$.error_msg").value("起始周不存在"));
    }

    @Test
    public void answersNeedAQuestionAPaperAndAShortText() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/organization/savePaperAnswer").cookie(admin).param("answerEntityList", "")).andExpect(jsonPath("$.error_msg").value("参数错误"));
        // An entry without questionId is refused first, and the next entry lacks paperId.
        mvc.perform(post("/organization/savePaperAnswer").cookie(admin).param("answerEntityList", "[{\"paperId\":\"p\",\"answer\":\"a\"}]"))
                .andExpect(jsonPath("$.error_msg").value("问题为空"));
        mvc.perform(post("/organization/savePaperAnswer").cookie(admin).param("answerEntityList", "[{\"questionId\":1,\"answer\":\"a\"}]"))
                .andExpect(jsonPath("$.error_msg").value("期次为空"));
        // A char array starts as all '\0', so replace gives 20001 'x' characters, one over the
        // limit.
        String text = new String(new char[20001]).replace('\0', 'x');
        mvc.perform(post("/organization/savePaperAnswer").cookie(admin).param("answerEntityList", "[{\"paperId\":\"p\",\"questionId\":1,\"answer\":\"" + text + "\"}]"))
                .andExpect(jsonPath("$.error_msg").value("回答文字不能大于20000字"));
        // savePaperRead checks that paperId is present before it looks up the paper.
        mvc.perform(post("/organization/savePaperRead").cookie(admin)).andExpect(jsonPath("$.error_msg").value("paperId为空"));
        mvc.perform(post("/organization/savePaperRead").cookie(admin).param("paperId", "no-such-paper"))
                .andExpect(jsonPath("$.error_msg").value("paper对象不存在"));
    }

    @Test
    public void commentsAreSavedEditedAndDeleted() throws Exception {
        Cookie admin = admin();
        // Each saved comment returns its new integer id under value.id.
        String saved = call(admin, post("/organization/saveAnswerRelation").param("paperId", "rel-paper").param("questionId", "1").param("content", "评论一"));
        Integer first = JsonPath.read(saved, "$.value.id");
        saved = call(admin, post("/organization/saveAnswerRelation").param("paperId", "rel-paper").param("questionId", "1").param("content", "评论二"));
        Integer second = JsonPath.read(saved, "$.value.id");
        // saveAnswer edits a comment by relationId and returns the new content.
        mvc.perform(post("/organization/saveAnswer").cookie(admin).param("relationId", first.toString()).param("content", "改过"))
                .andExpect(jsonPath("$.value.content").value("改过"));
        // Deleting the second comment needs paperId and classId as well as relationId.
        mvc.perform(post("/organization/delPaperAnswerRelation").cookie(admin).param("relationId", second.toString())
                .param("paperId", "rel-paper").param("classId", "1"))
                .andExpect(jsonPath("$.success").value(true));
        // The deleted comment can no longer be edited, so success is false.
        mvc.perform(post("/organization/saveAnswer").cookie(admin).param("relationId", second.toString()).param("content", "x"))
                .andExpect(jsonPath("$.success").value(false));
    }

    @Test
    public void theOwnReportsAreExportedAsExcel() throws Exception {
        Cookie admin = admin();
        Integer classId = weekClass(admin, "周报-丙");
        String list = call(admin, get("/organization/getPaperPageList").param("classId", classId.toString()).param("onlyme", "1"));
        String paperId = JsonPath.read(list, "$.value.list[0].id");
        mvc.perform(post("/organization/savePaperAnswer").cookie(admin).param("answerEntityList",
                "[{\"paperId\":\"" + paperId + "\",\"questionId\":" + questionId(admin, classId) + ",\"answer\":\"导出的回答\"}]"));
        byte[] excel = mvc.perform(get("/organization/getExportData").cookie(admin).param("classId", classId.toString()))
                .andReturn().getResponse().getContentAsByteArray();
        // headRowNumber(0) keeps the header row, so row 0 holds the question name in column 2 and
        // row 1 holds the answer.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(excel)).headRowNumber(0).sheet().doReadSync();
        assertEquals("周报-丙-完成", rows.get(0).get(2));
        assertEquals("导出的回答", rows.get(1).get(2));
        byte[] bonuses = mvc.perform(get("/organization/downloadBonuses").cookie(admin).param("year", "2026").param("month", "1"))
                .andReturn().getResponse().getContentAsByteArray();
        // An xlsx file is a zip archive, so its first two bytes are 'P' and 'K'.
        assertTrue(bonuses.length > 0 && bonuses[0] == 'P' && bonuses[1] == 'K');
    }

    @Test
    public void bonusQueriesNeedAMonthAndTheListTakesLastMonthsYear() throws Exception {
        Cookie admin = admin();
        // year alone is not enough; month is required.
        mvc.perform(get("/organization/getBonusesList").cookie(admin).param("year", "2026")).andExpect(jsonPath("$.error_msg").value("月份不能为空"));
        Calendar lastMonth = Calendar.getInstance();
        // Going back one month also changes the year when run in January.
        lastMonth.add(Calendar.MONTH, -1);
        // Two bonuses are seeded, one for last month's week year and one for 1999.
        for (int year : new int[]{lastMonth.getWeekYear(), 1999}) {
            PaperBonusVo bonus = new PaperBonusVo();
            bonus.setUserId("bonus-user-" + year);
            bonus.setYear(year);
            // Month 13 is never a real month, so only the two rows seeded here carry it.
            bonus.setMonth(13);
            BackendStandIn.store().save(bonus);
        }
        // With no year given, only the row for last month's week year is returned.
        mvc.perform(get("/organization/getBonusesList").cookie(admin).param("month", "13"))
                .andExpect(jsonPath("$.value.length()").value(1))
                .andExpect(jsonPath("$.value[0].year").value(lastMonth.getWeekYear()));
        mvc.perform(get("/organization/getBonusesListByUser").cookie(admin).param("month", "1")).andExpect(jsonPath("$.error_msg").value("年份不能为空"));
        mvc.perform(get("/organization/getPaperBonusDetaiList").cookie(admin).param("year", "2026")).andExpect(jsonPath("$.error_msg").value("月份不能为空"));
        mvc.perform(get("/organization/setReportStatusByUserName").cookie(admin).param("period", "1")).andExpect(jsonPath("$.error_msg").value("userName 为空"));
        // An unknown paper with type 1 is expected to fail on sending the DingTalk message.
        mvc.perform(get("/organization/returnQues").cookie(admin).param("paperId", "no-such-paper").param("type", "1"))
                .andExpect(jsonPath("$.error_msg").value("钉钉消息发送失败"));
    }
}
