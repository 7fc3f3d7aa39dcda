/*
 * Exposes REST endpoints under organization for periodic reports (papers). They list and fetch
 * papers by question class and period, save answers, track weekly task completion, compute and
 * export bonuses, export red and black lists of weekly completion, and send messages through
 * dingdingUtils. Many list and export calls resolve the period the same way: the question class
 * gives a period type, then either an explicit year and period number or the current period of
 * that type gives the period id placed in a PaperEntity filter. Handlers acting for the caller
 * resolve a MallUserEntity through getUser(); others pass request parameters straight to a
 * service. Excel downloads write directly to the HttpServletResponse and write a JSON status
 * object on failure.
 */
package cc.mirifen.cms.controller.organization;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.dingding.DingdingUtils;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.user.MallUserInterface;
import cc.mirifen.organization.entity.ExcelDataVo;
import cc.mirifen.organization.entity.OrgWeekEndExcelVo;
import cc.mirifen.organization.entity.OrgWeekEndRedExcelVo;
import cc.mirifen.organization.entity.OrgWeekEndUnFinishVo;
import cc.mirifen.organization.entity.PaperAnswerEntity;
import cc.mirifen.organization.entity.PaperAnswerRelationEntity;
import cc.mirifen.organization.entity.PaperBonusDetailExcelVo;
import cc.mirifen.organization.entity.PaperBonusExcelVo;
import cc.mirifen.organization.entity.PaperBonusVo;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.organization.entity.PaperPageListVo;
import cc.mirifen.organization.entity.PaperSearchVo;
import cc.mirifen.organization.entity.PeriodEntity;
import cc.mirifen.organization.entity.QuestionClassEntity;
import cc.mirifen.organization.entity.QuestionEntity;
import cc.mirifen.organization.idomain.IOrgPaperAnswerDomain;
import cc.mirifen.organization.idomain.IOrgPaperDomain;
import cc.mirifen.organization.idomain.IOrgQuestionClassDomain;
import cc.mirifen.organization.idomain.IOrgQuestionDomain;
import cc.mirifen.organization.iservice.IOrgPaperAnswerRelationService;
import cc.mirifen.organization.iservice.IOrgPaperAnswerService;
import cc.mirifen.organization.iservice.IOrgPaperService;
import cc.mirifen.organization.iservice.IPaperReportBounsService;
import cc.mirifen.organization.iservice.IPeriodService;
import cc.mirifen.organization.iservice.OrgPaperImportUserVisitInterface;
import cc.mirifen.organization.iservice.PaperReadInterface;
import cc.mirifen.utils.ExcelUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.metadata.Sheet;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("organization")
public class PaperController extends BaseController {
    @Autowired
    private IOrgPaperService paperService;
    @Autowired
    private IOrgPaperAnswerService paperAnswerService;
    @Autowired
    private IPeriodService periodService;
    /**
     * Domain-layer paper access, used directly for raw selects, full paper lists and the KPI
     * export, alongside paperService.
     */
    @Autowired
    private IOrgPaperDomain paperDomain;
    @Autowired
    private IOrgPaperAnswerRelationService relationService;
    @Autowired
    private IOrgQuestionDomain questionDomain;
    @Autowired
    private IOrgPaperAnswerDomain orgPaperAnswerDomain;
    @Autowired
    private IOrgQuestionClassDomain iOrgQuestionClassDomain;
    @Autowired
    private MallUserInterface userInterface;
    @Autowired
    private IPaperReportBounsService paperReportBounsService;
    /**
     * Sends messages and reads users and report forms; used by the messaging, template and
     * reminder endpoints.
     */
    @Autowired
    private DingdingUtils dingdingUtils;
    @Autowired
    private OrgPaperImportUserVisitInterface userVisitInterface;
    @Autowired
    private PaperReadInterface paperReadInterface;
    /**
     * 获取报告列表
     */
    @RequestMapping("/getPaperPageList")
    public BaseJsonVo getPaperPageList(PageForm pageForm, PaperSearchVo paper) throws AuthorizeException {

        // A missing page form falls back to page 1 with 20 rows.
        if (pageForm == null) {
            pageForm = new PageForm();
            pageForm.setCurrentPage(1);
            pageForm.setPageSize(20);
        }

        if (paper == null) {
            return BaseJsonVo.error("参数错误");
        }
        MallUserEntity userEntity = this.getUser();

        PaperEntity paperEntity = new PaperEntity();

        //根据Q类获取P类，然后获取最新期数
        Integer classId = paper.getClassId();
        if (classId == null) {
            return BaseJsonVo.error("参数错误,分类不存在");
        }
        // The question class determines the period type, so the same year and period number can
        // name different periods for different classes.
        Integer periodType = periodService.getPeriodTypeByQuestionClass(classId);


        // A numbered period is chosen only when both year and period are given. If either is
        // missing, the current period of the type is used instead. For example, period 12 with a
        // year looks up the twelfth period of that type in that year.
        if (paper.getYear() != null && paper.getPeriod() != null) {
            BaseJsonVo<PeriodEntity> inPeriodWithNum = periodService.getPeriodWithNum(paper.getYear(), paper.getPeriod(), periodType);
            // The numbered lookup is checked through isSuccess, while the current-period lookup
            // below is checked through a null value.
            if(!inPeriodWithNum.isSuccess()){
                return BaseJsonVo.error("期次不存在");
            }
            paperEntity.setPeriodId(inPeriodWithNum.getValue().getId());
        } else {
            BaseJsonVo<PeriodEntity> baseJsonVo = periodService.currentPeriod(periodType);
            if(baseJsonVo.getValue()==null){
                return BaseJsonVo.error("期次不存在");
            }
            paperEntity.setPeriodId(baseJsonVo.getValue().getId());
        }


        if (paper.getClassId() == null) {
            return BaseJsonVo.error("参数错误,分类不存在");
        }
        paperEntity.setQuestionClassId(paper.getClassId());
        // onlyme=1 forces the caller's own papers and ignores any userId parameter. Otherwise a
        // non-empty userId narrows the list. With neither, the filter carries no user, and the
        // service also receives the caller's user and department ids.
        if (paper.getOnlyme() != null && paper.getOnlyme() == 1) {
            paperEntity.setUserId(userEntity.getUserId());
        } else {
            if (StringUtils.isNotEmpty(paper.getUserId())) {
                paperEntity.setUserId(paper.getUserId());
            }
        }

        if (paper.getStatus() != null) {
            paperEntity.setStatus(paper.getStatus());
        }

        return paperService.getPaperPageList(pageForm, paperEntity, userEntity.getUserId(), userEntity.getDeptId());
    }

    @RequestMapping("/getPaperPage")
    public BaseJsonVo getPaperPage(PaperSearchVo paper) throws AuthorizeException {
        // Reuses the page query with a one-row page to fetch a single paper by id, class and
        // period.
        PageForm pageForm = new PageForm();
        pageForm.setCurrentPage(1);
        pageForm.setPageSize(1);

        if (paper == null) {
            return BaseJsonVo.error("参数错误");
        }
        MallUserEntity userEntity = this.getUser();

        PaperEntity paperEntity = new PaperEntity();

        Integer classId = paper.getClassId();
        if (classId == null) {
            return BaseJsonVo.error("参数错误,分类不存在");
        }
        if (paper.getPaperId() == null) {
            return BaseJsonVo.error("参数错误,paperId不能空");
        }
        if (paper.getPeriodId() == null) {
            return BaseJsonVo.error("参数错误,periodId不能空");
        }
        Integer periodType = periodService.getPeriodTypeByQuestionClass(classId);

        paperEntity.setQuestionClassId(paper.getClassId());
        paperEntity.setPeriodId(paper.getPeriodId());
        paperEntity.setId(paper.getPaperId());
        BaseJsonVo<PageInfo<PaperPageListVo>> pageInfo = paperService.getPaperPageList(pageForm, paperEntity, userEntity.getUserId(), userEntity.getDeptId());
        // A success with an empty list also becomes an error, so a paper filtered out by the
        // service reads the same as a missing one.
        if (pageInfo.isSuccess() && pageInfo.getValue().getList().size() > 0) {
            return BaseJsonVo.success(pageInfo.getValue().getList().get(0));
        } else {
            return BaseJsonVo.error("无法获取报告");
        }
    }

    /**
     * 获取公开的报告列表
     */
    @RequestMapping("/getPublicPapers")
    public BaseJsonVo getPublicPapers(PageForm pageForm, PaperSearchVo paper) throws AuthorizeException {

        // Uses the same period and user resolution as getPaperPageList. However, the status filter
        // is not applied here, and the service receives no department id.
        if (pageForm == null) {
            pageForm = new PageForm();
            pageForm.setCurrentPage(1);
            pageForm.setPageSize(20);
        }

        if (paper == null) {
            return BaseJsonVo.error("参数错误");
        }
        MallUserEntity userEntity = this.getUser();

        PaperEntity paperEntity = new PaperEntity();

        //根据Q类获取P类，然后获取最新期数
        Integer classId = paper.getClassId();
        if (classId == null) {
            return BaseJsonVo.error("参数错误,分类不存在");
        }
        Integer periodType = periodService.getPeriodTypeByQuestionClass(classId);


        if (paper.getYear() != null && paper.getPeriod() != null) {
            BaseJsonVo<PeriodEntity> inPeriodWithNum = periodService.getPeriodWithNum(paper.getYear(), paper.getPeriod(), periodType);
            if(!inPeriodWithNum.isSuccess()){
                return BaseJsonVo.error("期次不存在");
            }
            paperEntity.setPeriodId(inPeriodWithNum.getValue().getId());
        } else {
            BaseJsonVo<PeriodEntity> baseJsonVo = periodService.currentPeriod(periodType);
            if(baseJsonVo.getValue()==null){
                return BaseJsonVo.error("期次不存在");
            }
            paperEntity.setPeriodId(baseJsonVo.getValue().getId());
        }


        if (paper.getClassId() == null) {
            return BaseJsonVo.error("参数错误,分类不存在");
        }
        paperEntity.setQuestionClassId(paper.getClassId());
        if (paper.getOnlyme() != null && paper.getOnlyme() == 1) {
            paperEntity.setUserId(userEntity.getUserId());
        } else {
            if (StringUtils.isNotEmpty(paper.getUserId())) {
                paperEntity.setUserId(paper.getUserId());
            }
        }

        return paperService.getPublicPapers(pageForm, paperEntity, userEntity.getUserId());
    }


    /**
     * 根据报告ID和paperid获取答案
     */
    @RequestMapping("/getPaperAnswerList")
    public BaseJsonVo getPaperAnswerList(Integer classId, String paperId) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        return paperAnswerService.getPaperAnswerList(classId, paperId, userEntity.getUserId());
    }

    /**
     * 保存答案 权限验证
     */
    @RequestMapping("/savePaperAnswer")
    public BaseJsonVo savePaperAnswer(@RequestParam("answerEntityList") String answerEntityList) throws AuthorizeException {
        // answerEntityList is a JSON array string parsed into PaperAnswerEntity objects. A null or
        // empty parse result is a parameter error.
        List<PaperAnswerEntity> answerEntities = JsonUtils.getListByArray(PaperAnswerEntity.class, answerEntityList);
        MallUserEntity userEntity = this.getUser();
        if (answerEntities == null || answerEntities.isEmpty()) {
            return BaseJsonVo.error("参数错误");
        }
        List<PaperAnswerEntity> subAnswerEntityList = new ArrayList<>();
        // Only the first answer's paperId is used to find the paper. All answers are then saved
        // under that paper owner's user id, falling back to the caller when the paper is not
        // found.
        PaperAnswerEntity paperAnswerEntity = answerEntities.get(0);
        log.info(">>>>>>>savePaperAnswer paperAnswerEntity >>>>>>>paperAnswerEntity={}", JSON.toJSONString(paperAnswerEntity));
        String paperId = paperAnswerEntity.getPaperId();
        PaperEntity paperEntity = paperService.selectByPrimaryKey(paperId);
        String userId = userEntity.getUserId();
        if (paperEntity != null) {
            userId = paperEntity.getUserId();
        }
        for (PaperAnswerEntity answerEntity : answerEntities) {
            answerEntity.setCreateTime(new Date());
            answerEntity.setUserId(userId);
            // The 【异议】 marker text is stripped from each answer, and a null answer becomes an
            // empty string before the length check.
            String answerStr=answerEntity.getAnswer()!=null ? answerEntity.getAnswer().replace("【异议】","") : "";
            answerEntity.setAnswer(answerStr);
            if (answerEntity.getAnswer() == null) {
                answerEntity.setAnswer("");
            }
            // Validation stops at the first failing answer and returns before anything is saved,
            // because saving happens after the loop. For example, if the third of five answers
            // exceeds 20000 characters, the whole batch is rejected.
            if (answerEntity.getAnswer().length() > 20000) {
                return BaseJsonVo.error("回答文字不能大于20000字");
            }
            if (answerEntity.getQuestionId() == null) {
                return BaseJsonVo.error("问题为空");
            }
            if (answerEntity.getPaperId() == null) {
                return BaseJsonVo.error("期次为空");
            }

            QuestionEntity questionEntity = questionDomain.select(answerEntity.getQuestionId());
            // For questions of type 10, the answer text is itself a JSON array of sub-answers,
            // which are collected here. Text that does not parse throws, is caught and ignored,
            // and stays as a plain answer.
            if(answerEntity.getAnswer()!=null &&  questionEntity!=null && questionEntity.getQuestionType()==10){
                try{
                    List<PaperAnswerEntity> subAnswers=JsonUtils.getListByArray(PaperAnswerEntity.class, answerEntity.getAnswer());
                    if(subAnswers!=null && subAnswers.size()>0){
                        subAnswerEntityList.addAll(subAnswers);
                    }
                }
                catch (Exception e){}
            }
        }
        // Sub-answers are appended exactly as parsed, and only after the loop, which avoids
        // changing the list while the for-each runs over it.
        if(subAnswerEntityList.size()>0){
            answerEntities.addAll(subAnswerEntityList);
        }
        BaseJsonVo baseJson;
        // A RuntimeException from the service becomes an error response carrying its message
        // instead of propagating to the caller.
        try {
            log.info("=====answerEntities={}",JSON.toJSONString(answerEntities));
            baseJson = paperAnswerService.savePaperAnswer(answerEntities, userId);
        } catch (RuntimeException e) {
            baseJson = BaseJsonVo.error("保存失败：" + e.getMessage());
            e.printStackTrace();
        }
        return baseJson;

    }

    @RequestMapping("/setWeekAfterWeekFinishStatus")
    public BaseJsonVo setWeekAfterWeek(Integer id, Integer finished) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // The caller's id and the finished flag go to the service together with the record id.
        return paperService.setWeekAfterWeek(id, userEntity.getUserId(), finished);
    }

    /**
     * 保存答案临时测试
     */
    @RequestMapping("/savePaperAnswertest")
    public BaseJsonVo savePaperAnswertest() throws AuthorizeException {
        // Builds 29 answers, for question ids 1 to 29, on one fixed paper id with fixed text, and
        // saves them with a null user argument. The length limit here is 5000, not the 20000 used
        // by savePaperAnswer.
        MallUserEntity userEntity = this.getUser();
        List<PaperAnswerEntity> answerEntityList = new ArrayList<>();
        for (int i = 1; i < 30; i++) {
            PaperAnswerEntity answerEntity = new PaperAnswerEntity();
            answerEntity.setPaperId("1186938331029835776");
            answerEntity.setQuestionId(i);
            answerEntity.setAnswer("20ewruodafdagragdsgdgsfdg");
            answerEntityList.add(answerEntity);
        }
        if (answerEntityList == null) {
            return BaseJsonVo.error("参数错误");
        }
        for (PaperAnswerEntity answerEntity : answerEntityList) {
            answerEntity.setCreateTime(new Date());
            answerEntity.setUserId(userEntity.getUserId());
            if (answerEntity.getAnswer().length() > 5000) {
                return BaseJsonVo.error("回答文字不能大于5000字");
            }
            if (answerEntity.getQuestionId() == null) {
                return BaseJsonVo.error("问题为空");
            }
            if (answerEntity.getPaperId() == null) {
                return BaseJsonVo.error("期次为空");
            }
        }
        BaseJsonVo baseJson;
        try {
            baseJson = paperAnswerService.savePaperAnswer(answerEntityList, null);
        } catch (RuntimeException e) {
            baseJson = BaseJsonVo.error("保存失败：" + e.getMessage());
            e.printStackTrace();
        }
        return baseJson;

    }

    /**
     * 获取与我有关的p类的期次
     */
    @RequestMapping("/relationMe")
    public BaseJsonVo relationMe(PageForm pageForm, String classId, Integer ctype, Integer isself) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // Defaults to page 1 of 20. Page number and size are then unpacked because the service
        // takes them as separate values.
        if (pageForm == null) {
            pageForm = new PageForm();
            pageForm.setCurrentPage(1);
            pageForm.setPageSize(20);
        }
        return paperAnswerService.relationMe(pageForm.getCurrentPage(), pageForm.getPageSize(), userEntity.getUserId(), classId, ctype, isself);
    }

    /**
     * 查看周报及连带的评论
     */
    @RequestMapping("/lookPaperAnswer")
    public BaseJsonVo lookPaperAnswer(PageForm pageForm, Integer year, Integer period, Integer classId, Integer questionId) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // Defaults to page 1 of 20; year, period, class and question id are passed on as given,
        // possibly null.
        if (pageForm == null) {
            pageForm = new PageForm();
            pageForm.setCurrentPage(1);
            pageForm.setPageSize(20);
        }
        return paperAnswerService.lookPaperAnswer(pageForm, year, period, classId, userEntity.getUserId(), questionId);
    }

    /**
     * 测试用，新建周报
     */
    @RequestMapping("/buidPaper")
    public BaseJsonVo buildPaper(Integer periodId) {
        // Without a period id, the service's no-argument buildPaper chooses the period. No user is
        // resolved for this call.
        if (periodId == null) {
            return paperService.buildPaper();
        }
        return paperService.buildPaper(periodId);
    }

    /**
     * 测试用，为全部周报生成回答关联
     */
    @RequestMapping("/buidRelation")
    public BaseJsonVo buildRelation() throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // An empty PaperEntity filter asks for every paper, and one relation save runs per paper
        // under the caller's id, so the cost grows with the number of papers.
        List<PaperEntity> paperEntities = paperDomain.getList(new PaperEntity());
        for (PaperEntity p : paperEntities) {
            paperAnswerService.savePaperAnswerRelation(p.getId(), userEntity.getUserId(), null);
        }

        return BaseJsonVo.success("");
    }

    /**
     * 获取指定日期所在周期，默认当天
     */
    @RequestMapping("/getPeriod")
    public BaseJsonVo getPeriod(String date, Integer type) {
        // Defaults are today's date from DateUtils.date() and period type 0. The date string must
        // be in yyyy-MM-dd form for the parse below.
        if (date == null) {
            date = DateUtils.date();
        }
        if (type == null) {
            type = 0;
        }
        Date queryDate = DateUtils.getDateFromString(date, "yyyy-MM-dd");
        return periodService.getPeriod(queryDate, type);
    }

    /**
     * 编辑回答
     */
    @RequestMapping("/saveAnswer")
    public BaseJsonVo saveAnswer(Integer relationId, String content, String content1) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // content and content1 are passed through unchanged with the relation id and the caller's
        // id.
        return relationService.saveAnswer(userEntity.getUserId(), relationId, content, content1);
    }

    /**
     * 设置上一周填写的报告是否是正常状态
     */
    @RequestMapping("/setReportStatus")
    public BaseJsonVo setReportStatus(Integer period) {
        // With no period, the service's no-argument setReportStatus runs. With a period, status is
        // set for type 1 and then type 2, in that order.
        if (period == null) {
            return paperReportBounsService.setReportStatus();
        }
        paperReportBounsService.setReportStatus(period, 1);
        paperReportBounsService.setReportStatus(period, 2);
        return BaseJsonVo.success("");
    }

    /**
     * 按用户名设置指定期次的报告状态
     */
    @RequestMapping("/setReportStatusByUserName")
    public BaseJsonVo setReportStatus(Integer period, String userName) {
        // A missing period runs the unscoped setReportStatus() before userName is checked at all.
        // Otherwise the same 1-then-2 sequence runs, restricted to that user name.
        if (period == null) {
            return paperReportBounsService.setReportStatus();
        }
        if (StringUtils.isEmpty(userName)) {
            return BaseJsonVo.error("userName 为空");
        }
        paperReportBounsService.setReportStatus(period, 1, userName);
        paperReportBounsService.setReportStatus(period, 2, userName);
        return BaseJsonVo.success("");
    }


    /**
     * 获取奖金信息
     */
    @RequestMapping("/getBonusesList")
    public BaseJsonVo getBonusesList(Integer year, Integer month) {
        Calendar calendar = Calendar.getInstance();
        // When year is absent, it comes from a calendar moved back one month, so a January request
        // defaults to the previous year. getWeekYear returns the week-based year, which can differ
        // from the calendar year near the turn of the year.
        if (year == null) {
            Date date = calendar.getTime();
            calendar.add(Calendar.MONTH, -1);
            date = calendar.getTime();
            year = calendar.getWeekYear();
        }
        // Month has no default and is required even when year was filled in.
        if (month == null) {
            return BaseJsonVo.error("月份不能为空");
        }
        return BaseJsonVo.success(paperReportBounsService.getBonusesList(null, year, month, null));
    }

    /**
     * 获取奖金日期
     */
    @RequestMapping("/getBonusesDate")
    public BaseJsonVo getBonusesDate(Integer year, Integer month) {
        // The service's date is formatted as yyyy-MM-dd. Year and month are passed through even
        // when null.
        return BaseJsonVo.success(DateUtils.formatDate(paperReportBounsService.getBonusesDate(year, month), "yyyy-MM-dd"));
    }

    /**
     * 下载奖金信息
     */
    @GetMapping("/downloadBonuses")
    public void downloadBonuses(Integer year, Integer month, HttpServletResponse response) throws IOException {
        try {
            //设置内容类型
            response.setContentType("application/vnd.ms-excel");
            //字符编码
            response.setCharacterEncoding("utf-8");
            // The name is URL-encoded so non-ASCII text survives the Content-disposition header. A
            // null year or month appears as the text null.
            String fileName = URLEncoder.encode(year + "年" + month + "月奖金", "UTF-8");
            //设置相应头
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            //服务端查询奖金信息
            List<PaperBonusVo> list = paperReportBounsService.getBonusesList(null, year, month, null);
            List<PaperBonusExcelVo> result = new ArrayList<>();
            List<PaperBonusDetailExcelVo> detailVos = new ArrayList<>();
            // Each bonus row becomes one summary row by property copy. It also adds that user's
            // detail rows for types 1 and 2, both with report status 3, so the detail rows follow
            // the summary order.
            if (list.size() > 0) {
                list.forEach(p -> {
                    PaperBonusExcelVo paperBonusExcelVo = new PaperBonusExcelVo();
                    BeanUtils.copyProperties(p, paperBonusExcelVo);
                    result.add(paperBonusExcelVo);
                    detailVos.addAll(paperReportBounsService.getPaperBonusDetailExcelList(p.getUserId(), year, month, 1, 3));
                    detailVos.addAll(paperReportBounsService.getPaperBonusDetailExcelList(p.getUserId(), year, month, 2, 3));
                });
            }
            // 写excel
            ExcelWriter writer = new ExcelWriter(response.getOutputStream(), ExcelTypeEnum.XLSX);
            // 第一个sheet：奖金汇总
            Sheet sheet = new Sheet(1,0,PaperBonusExcelVo.class);
            // 设置sheet名称
            sheet.setSheetName("奖金");
            // 将上面的数据放入sheet中
            writer.write(result, sheet);

            // Sheet numbers 1 and 2 with head row 0 give two tabs in one workbook. Both writes
            // must precede finish(), which completes the workbook on the response stream.
            Sheet sheet2 = new Sheet(2,0,PaperBonusDetailExcelVo.class);
            // 设置sheet名称
            sheet2.setSheetName("奖金明细");
            // 将上面的数据放入sheet中
            writer.write(detailVos, sheet2);
            // 将流写入response的输出流中
            writer.finish();
        } catch (Exception e) {
            // 重置response
            response.reset();
            // After response.reset() clears the Excel headers, the error is sent as JSON. If the
            // response was already committed, reset() itself throws IllegalStateException, which
            // leaves this method.
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<>();
            map.put("status", "failure");
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }
    }

    /**
     * 获取个人奖金信息
     */
    @RequestMapping("/getBonusesListByUser")
    public BaseJsonVo getBonusesListByUser(String userId, Integer year, Integer month, Integer questionClassId) throws AuthorizeException {
        if (year == null) {
            return BaseJsonVo.error("年份不能为空");
        }
        if (month == null) {
            return BaseJsonVo.error("月份不能为空");
        }
        // A blank userId means the caller's own bonuses, and only then is the user resolved; a
        // given userId is used as is.
        if (StringUtils.isEmpty(userId)) {
            MallUserEntity userEntity = this.getUser();
            userId = userEntity.getUserId();
        }
        return BaseJsonVo.success(paperReportBounsService.getMyBonusesList(userId, year, month, questionClassId));
    }

    /**
     * 获取奖金明细信息
     */
    @RequestMapping("/getPaperBonusDetaiList")
    public BaseJsonVo getPaperBonusDetaiList(String userId, Integer year, Integer month, Integer questionClassId) throws AuthorizeException {
        if (year == null) {
            return BaseJsonVo.error("年份不能为空");
        }
        if (month == null) {
            return BaseJsonVo.error("月份不能为空");
        }
        Integer reportStatus = null;
        // The caller's own details carry no report-status filter, while another user's details are
        // limited to report status 3, the same status downloadBonuses uses.
        if (StringUtils.isEmpty(userId)) {
            MallUserEntity userEntity = this.getUser();
            userId = userEntity.getUserId();
        } else {
            reportStatus = 3;
        }

        return BaseJsonVo.success(paperReportBounsService.getPaperBonusDetailExcelList(userId, year, month, questionClassId, reportStatus));
    }

    /**
     * 计算奖金
     */
    @RequestMapping("/calculateBonuses")
    public BaseJsonVo calculateBonuses(Integer period) throws AuthorizeException {
        // period may be null and is passed on as is; success is returned no matter what the
        // service did.
        paperReportBounsService.calculateBonuses(period);
        return BaseJsonVo.success("");
    }

    /**
     * 计算奖金时设置所有奖金的reportstatus 初始化
     */
    @RequestMapping("/initReportStatus")
    public BaseJsonVo initReportStatus() throws AuthorizeException {
        paperReportBounsService.initReportStatus();
        return BaseJsonVo.success("");
    }

    /**
     * 检查是否为当前期或上一期
     */
    @RequestMapping("/checkCurrentPeriodOrLastPeriod")
    public BaseJsonVo checkCurrentPeriodOrLastPeriod(int periodId) {
        // periodId is a primitive int, so a request without it cannot be bound and fails before
        // this method runs.
        return BaseJsonVo.success(periodService.checkCurrentPeriodOrLastPeriod(periodId));
    }


    /**
     * 是否认可
     */
    @RequestMapping("/modityPaperStatus")
    public BaseJsonVo modityPaperStatus(PaperEntity paperEntity) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // The caller's full user entity, not just its id, goes to the service together with the
        // bound paper fields.
        return paperService.modityPaperStatus(paperEntity, userEntity);
    }

    /**
     * 周末发送通知
     */
    @RequestMapping("/sendWeekEndMessage")
    public BaseJsonVo sendWeekEndMessage() throws AuthorizeException {
        return relationService.sendWeekEndMessage();
    }

    /**
     * 是否认可（测试用，固定用户）
     */
    @RequestMapping("/testmodityPaperStatus")
    public BaseJsonVo testmodityPaperStatus(PaperEntity paperEntity) throws AuthorizeException {
        // Uses a MallUserEntity carrying only a fixed user id and no session lookup, so the
        // service acts as that user.
        MallUserEntity userEntity = new MallUserEntity();
        userEntity.setUserId("3039238394131487336");
        return paperService.modityPaperStatus(paperEntity, userEntity);
    }

    /**
     * 获取期次中周事周毕的完成情况
     */
    @RequestMapping("/getWeekThingWeekFinish")
    public BaseJsonVo getWeekThingWeekFinish(Integer period, String userId) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // userId names the person whose completion is read; the caller's id is passed separately.
        return paperAnswerService.getWeekThingWeekFinish(period, userId, userEntity.getUserId());
    }

    /**
     * 上移下移
     */
    @RequestMapping("modifyPaperAnswerRelationSort")
    public BaseJsonVo modifyPaperAnswerRelationSort(Integer answerRelationId, Integer questionId, int sort, String userId, Integer classId, String paperId) throws AuthorizeException {
        // The reorder runs first, and the refreshed answer list for the paper is returned, so the
        // response already shows the new order.
        relationService.modifyPaperAnswerRelationSort(answerRelationId, questionId, sort, userId, paperId);
        MallUserEntity userEntity = this.getUser();
        return paperAnswerService.getPaperAnswerList(classId, paperId, userEntity.getUserId());
    }

    /**
     * 是否异议
     */
    public BaseJsonVo modifyPaperAnswerRelationDissent(Integer id, Integer isDissent) {
        // Either argument being null gives a parameter error before the service is called.
        if (id == null || isDissent == null) {
            return BaseJsonVo.error("参数错误");
        }
        return relationService.modifyPaperAnswerRelationDissent(id, isDissent);
    }

    @RequestMapping(value = "importPaperAnswer", method = RequestMethod.POST)
    public BaseJsonVo importPaperAnswer(@RequestParam("file") MultipartFile file) throws IOException {
        // Returns the same error response for every request; the uploaded file is not read.
        return BaseJsonVo.error("导入功能已失效");
    }


    /**
     * 日报查询
     */
    @RequestMapping("queryDayReport")
    public BaseJsonVo queryDayReport(Integer periodId, String userId) {
        return paperAnswerService.queryDayReport(periodId, userId, "");
    }

    /**
     * 日报导入
     */
    @RequestMapping("importDayReport")
    public BaseJsonVo importDayReport(String users) {
        try {
            log.info("开始执行日报导入");
            // Each comma-separated user's report rows for one set report date are fetched and
            // imported in turn. Failures, including a null users string, are only logged, so the
            // response is success even when every import fails.
            Date reportDate = DateUtils.getDateFromString("2020-07-16", "yyyy-MM-dd");
            String[] userArr = users.split(",");
            for (String user : userArr) {
                BaseJsonVo<List<ExcelDataVo>> dataVos = paperAnswerService.getDingDingReport(reportDate, user, "");
                if (dataVos.isSuccess()) {
                    BaseJsonVo jsonVo = paperAnswerService.importPaperAnswer(dataVos.getValue());
                    log.info("日报导入完成，总共：" + dataVos.getValue().size() + "条," + jsonVo.getMessage());
                } else {
                    log.error("日报导入异常," + dataVos.getMessage());
                }
            }
        } catch (Exception e) {
            log.error("日报导入失败：", e);
        }
        return BaseJsonVo.success("");
    }


    /**
     * 导出个人全部周报
     */
    @RequestMapping("getExportData")
    public void getExportData(PaperSearchVo paper, HttpServletResponse response) throws AuthorizeException, IOException {

        // As a void handler, every invalid input simply returns and leaves the response body empty
        // instead of sending an error object.
        if (paper == null) {
            return;
        }
        MallUserEntity userEntity = this.getUser();

        PaperEntity paperEntity = new PaperEntity();

        //根据Q类获取P类，然后获取最新期数
        Integer classId = paper.getClassId();
        if (classId == null) {
            return;
        }
        Integer periodType = periodService.getPeriodTypeByQuestionClass(classId);


        if (paper.getYear() != null && paper.getPeriod() != null) {
            BaseJsonVo<PeriodEntity> inPeriodWithNum = periodService.getPeriodWithNum(paper.getYear(), paper.getPeriod(), periodType);
            if(!inPeriodWithNum.isSuccess()){
                return;
            }
            paperEntity.setPeriodId(inPeriodWithNum.getValue().getId());
        } else {
            BaseJsonVo<PeriodEntity> baseJsonVo = periodService.currentPeriod(periodType);
            if(baseJsonVo.getValue()==null){
                return;
            }
            paperEntity.setPeriodId(baseJsonVo.getValue().getId());
        }


        if (paper.getClassId() == null) {
            return;
        }
        paperEntity.setQuestionClassId(paper.getClassId());
        // Unlike the list endpoints, with neither onlyme nor a userId the filter falls back to the
        // caller, so the export always targets one user.
        if (paper.getOnlyme() != null && paper.getOnlyme() == 1) {
            paperEntity.setUserId(userEntity.getUserId());
        } else {
            if (StringUtils.isNotEmpty(paper.getUserId())) {
                paperEntity.setUserId(paper.getUserId());
            } else {
                paperEntity.setUserId(userEntity.getUserId());
            }
        }

        String sheetName = "协作办公";
        // The sheet name starts as a fixed label and is replaced by the question class name when
        // the class exists.
        QuestionClassEntity classEntity = iOrgQuestionClassDomain.select(paperEntity.getQuestionClassId());
        if (classEntity != null) {
            sheetName = classEntity.getClassName();
        }
        List<LinkedHashMap<String, String>> maps=null;
        // Classes 10 and 16 are exported through getExportDataKpi; every other class goes through
        // getExportData.
        if (classEntity != null && (classEntity.getClassId() == 10 || classEntity.getClassId() == 16)) {
             maps = paperService.getExportDataKpi(paperEntity);
        } else {
             maps = paperService.getExportData(paperEntity);
        }
        if (maps.size() > 0) {
            // Column headers are the keys of the first row's LinkedHashMap, whose insertion order
            // fixes the column order. toArray with a one-slot array returns a new array sized to
            // the key count. An empty result writes nothing.
            String[] keyArray = new String[1];
            String[] heads = maps.get(0).keySet().toArray(keyArray);
            ExcelUtil.exportExcel(response, sheetName + "_" + userEntity.getUserNick() + ".xlsx", sheetName, heads, maps, "");
        }

    }

    /**
     * 设置周毕和周事
     */
    @RequestMapping("/modityWeekAfterWeek")
    public BaseJsonVo modityWeekAfterWeek(Integer id, Integer isFinishLeader, Integer isFinishEmploye, Boolean checked) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // checked is a Boolean, so it may arrive as null; both finish flags are passed with the
        // caller's id.
        return paperService.modityWeekAfterWeek(id, userEntity.getUserId(), isFinishLeader, isFinishEmploye, checked);
    }

    /**
     * 周建议
     */
    @RequestMapping("/saveRemarkInfo")
    public BaseJsonVo saveRemarkInfo(Integer id, String leaderRemark, String employRemark) {
        // No user is resolved; the id and both remarks go to the service exactly as sent.
        return paperService.saveRemarkInfo(id, leaderRemark, employRemark);
    }

    /**
     * 周is异议
     */
    @RequestMapping("/saveIsDissentInfo")
    public BaseJsonVo saveIsDissentInfo(Integer id, Integer isDissentLeader, Integer isDissent) {
        // No user is resolved; both dissent flags are passed as sent, possibly null.
        return paperService.saveIsDissentInfo(id, isDissentLeader, isDissent);
    }

    /**
     * 删除paperanswerRelation
     */
    @RequestMapping("/delPaperAnswerRelation")
    public BaseJsonVo delPaperAnswerRelation(Integer relationId, Integer classId, String paperId) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // The delete comes first, then the paper's time update, then the reload, so the returned
        // list no longer contains the deleted relation.
        relationService.delPaperAnswerRelation(relationId, paperId);
        paperService.updatePaperTimeByParam(paperId);
        return paperAnswerService.getPaperAnswerList(classId, paperId, userEntity.getUserId());
    }

    @RequestMapping("/getreport")
    public BaseJsonVo getReport(String sdate, String edate) {
        // The two date strings are passed through without parsing.
        return userVisitInterface.getAllFormData(sdate, edate);
    }

    @RequestMapping("/getReportTemplate")
    public BaseJsonVo getReportTemplate() {
        // Reads report forms of the named template from a set start date up to now.
        return dingdingUtils.getReport("每日小结", DateUtils.getDateFromString("2020-7-16", "yyyy-MM-dd"), DateUtils.now(), "");
    }

    @RequestMapping("/getUsers")
    public BaseJsonVo getUsers() {
        return BaseJsonVo.success(dingdingUtils.getAllUsers());
    }

    @RequestMapping("/getUser")
    public BaseJsonVo getUser(String digndingId) {
        return BaseJsonVo.success(dingdingUtils.getUser(digndingId));
    }

    @RequestMapping("/sendmessage")
    public BaseJsonVo sendmessage(String dingdingId) {
        // Sends one action-card message with a fixed title and text to the given id.
        return dingdingUtils.sendSingleActionCardMessage(dingdingId, "周报填写通知", "请填写本周周报", "https://cms.example");
    }


    /**
     * 获取下级未确认的周报
     */
    @RequestMapping("/getSubordinateUnConfirmReport")
    public BaseJsonVo getSubordinateUnConfirmReport() throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // The caller's id is the only input; the service works out which reports are listed for
        // that user.
        return BaseJsonVo.success(paperService.getSubordinateUnConfirmReport(userEntity.getUserId()));
    }

    /**
     * 钉钉提示未确认的周报
     */
    @RequestMapping("/dingdingRemindSend")
    public BaseJsonVo dingdingRemindSend(String today, Integer questionClassId, Integer remindType) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // The user is resolved only as a gate. today must be in yyyy-MM-dd form for the parse.
        return paperService.dingdingRemindSend(DateUtils.getDateFromString(today, "yyyy-MM-dd"), questionClassId, remindType);
    }

    /**
     * 更新历史数据的周毕状态
     */
    @RequestMapping("/updateHistoryWeekEndFinishStatus")
    public BaseJsonVo updateHistoryWeekEndFinishStatus(String date) {
        return paperService.updateHistoryWeekEndFinishStatus(date);
    }

    /**
     * 周事周毕未完成名单
     */
    @RequestMapping("/getWeekEndUnfinshList")
    public BaseJsonVo getWeekEndUnfinshList(String periodIds) {
        // periodIds holds two yyyy-MM-dd dates joined by a comma, and each is mapped to the type-0
        // period containing it. A value without a comma throws ArrayIndexOutOfBoundsException.
        Date sdate = DateUtils.getDateFromString(periodIds.split(",")[0], "yyyy-MM-dd");
        Date edate = DateUtils.getDateFromString(periodIds.split(",")[1], "yyyy-MM-dd");
        PeriodEntity startPeriodEntity = periodService.getPeriod(sdate, 0).getValue();
        PeriodEntity endPeriodEntity = periodService.getPeriod(edate, 0).getValue();
        if (startPeriodEntity == null) {
            return BaseJsonVo.error("起始周不存在");
        }
        if (endPeriodEntity == null) {
            return BaseJsonVo.error("结束周不存在");
        }
        // Collects every type-0 period from the start of the first period to the end of the last.
        List<PeriodEntity> periodEntities = periodService.getPeriodInfoByDate(0, startPeriodEntity.getPeriodStart(), endPeriodEntity.getPeriodEnd());
        Integer weekIndex = DateUtils.getWeekIndexOfDate(DateUtils.currentDate());
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The current period is kept only when the week index is 6 or more, or is 5 with the hour
        // at 20 or later. For example, index 5 at 19:00 drops it, index 5 at 20:00 keeps it, and
        // index 4 drops it at any hour. remove() matches through PeriodEntity.equals.
        if (weekIndex < 6 && (weekIndex < 5 || hour < 20)) {
            //第5天20点之前，名单不包含当前周
            PeriodEntity curr = periodService.currentPeriod(0).getValue();
            if (curr != null) {
                periodEntities.remove(curr);
            }
        }
        // The four-period limit is checked after the drop, so a five-week range passes when the
        // current week was removed.
        if (periodEntities.size() > 4) {
            return BaseJsonVo.error("查询区间最多选4周");
        }
        List<Integer> ids = new ArrayList<>();
        if (periodEntities.size() > 0) {
            for (PeriodEntity p : periodEntities) {
                ids.add(p.getId());
            }
        }
        return relationService.getWeekEndUnfinshList(ids);
    }

    /**
     * 周事周毕完成名单（完成次数不少于2次）
     */
    @RequestMapping("/getWeekEndfinshList")
    public BaseJsonVo<List<OrgWeekEndUnFinishVo>> getWeekEndfinshList(String periodIds) {
        Date sdate = DateUtils.getDateFromString(periodIds.split(",")[0], "yyyy-MM-dd");
        Date edate = DateUtils.getDateFromString(periodIds.split(",")[1], "yyyy-MM-dd");
        PeriodEntity startPeriodEntity = periodService.getPeriod(sdate, 0).getValue();
        PeriodEntity endPeriodEntity = periodService.getPeriod(edate, 0).getValue();
        if (startPeriodEntity == null) {
            return BaseJsonVo.error("起始周不存在");
        }
        if (endPeriodEntity == null) {
            return BaseJsonVo.error("结束周不存在");
        }
        List<PeriodEntity> periodEntities = periodService.getPeriodInfoByDate(0, startPeriodEntity.getPeriodStart(), endPeriodEntity.getPeriodEnd());
        Integer weekIndex = DateUtils.getWeekIndexOfDate(DateUtils.currentDate());
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (weekIndex < 6 && weekIndex >= 5) {
        }
        if (periodEntities.size() > 4) {
            return BaseJsonVo.error("查询区间最多选4周");
        }
        List<Integer> ids = new ArrayList<>();
        if (periodEntities.size() > 0) {
            for (PeriodEntity p : periodEntities) {
                ids.add(p.getId());
            }
        }
        // Only users with at least two finishes in the range are kept. The current week is not
        // removed here, unlike in the unfinished list.
        BaseJsonVo<List<OrgWeekEndUnFinishVo>> js = relationService.getWeekEndfinshList(ids);
        if (js.isSuccess()) {
            return BaseJsonVo.success(js.getValue().stream().filter(finishVo -> finishVo.getTotalFinishCount() >= 2).collect(Collectors.toList()));
        }
        // An unsuccessful service result is returned as it came.
        return js;
    }


    @RequestMapping("/returnQues")
    public BaseJsonVo returnQues(String paperId, Integer type) {
        PaperEntity paperEntity = paperDomain.select(paperId);
        if (paperEntity != null) {
            MallUserEntity userEntity=  userInterface.selectByPrimaryKey(paperEntity.getUserId());
            if(userEntity!=null){
                // Comparing through Integer.valueOf(...).equals keeps a null type from throwing.
                // Types 2 and 1 send two different texts to the paper owner. Any other type, a
                // missing paper or a missing owner falls through to the failure response.
                if (Integer.valueOf(2).equals(type)) {
                    return dingdingUtils.sendOAMessage(userEntity.getDingdingId(), "", "您的周事周毕任务被leader标记为不合格，需要重新规划当周工作任务并及时与leader联系");
                }else if (Integer.valueOf(1).equals(type)) {
                    return dingdingUtils.sendOAMessage(userEntity.getDingdingId(), "", "亲爱的小伙伴，您的leader需要和您沟通拉平周事周毕的细节，请及时找他/她沟通哦~");
                }
            }
        }
        return BaseJsonVo.error("钉钉消息发送失败");
    }

    @RequestMapping("downloadExcelWeek")
    public void downloadExcelWeek(String periodIds, Integer isFinish, HttpServletResponse response) throws IOException {
        // Parses the dates and builds the period range the same way as the list endpoints; an
        // unknown start or end period ends with an empty response.
        Date sdate = DateUtils.getDateFromString(periodIds.split(",")[0], "yyyy-MM-dd");
        Date edate = DateUtils.getDateFromString(periodIds.split(",")[1], "yyyy-MM-dd");
        PeriodEntity startPeriodEntity = periodService.getPeriod(sdate, 0).getValue();
        PeriodEntity endPeriodEntity = periodService.getPeriod(edate, 0).getValue();
        if (startPeriodEntity == null) {
            return;
        }
        if (endPeriodEntity == null) {
            return;
        }
        List<PeriodEntity> periodEntities = periodService.getPeriodInfoByDate(0, startPeriodEntity.getPeriodStart(), endPeriodEntity.getPeriodEnd());
        Integer weekIndex = DateUtils.getWeekIndexOfDate(DateUtils.currentDate());
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // isFinish is unboxed here, so a missing value throws NullPointerException. Only
        // isFinish=0 drops the current week, matching getWeekEndUnfinshList.
        if (isFinish == 0) {
            //isFinish=0 黑名榜
            if (weekIndex < 6 && (weekIndex < 5 || hour < 20)) {
                //第5天20点之前，名单不包含当前周
                PeriodEntity curr = periodService.currentPeriod(0).getValue();
                if (curr != null) {
                    periodEntities.remove(curr);
                }
            }
        } else {
            //isFinish=1 红名榜
            if (weekIndex < 6 && weekIndex >= 5) {
            }
        }
        // A range of more than four periods ends with an empty body rather than an error.
        if (periodEntities.size() > 4) {
            return;
        }
        List<Integer> ids = new ArrayList<>();
        if (periodEntities.size() > 0) {
            for (PeriodEntity p : periodEntities) {
                ids.add(p.getId());
            }
        }
        try {
            //设置内容类型
            response.setContentType("application/vnd.ms-excel");
            //字符编码
            response.setCharacterEncoding("utf-8");

            if (isFinish == 0) {
                // isFinish=0 黑名单
                String sheetName = "周事周毕黑榜";
                // Only the sheet name is URL-encoded in the file name; the yyyy-MM-dd date prefix
                // is plain ASCII.
                response.setHeader("Content-disposition", "attachment;filename=" + DateUtils.formatDate(startPeriodEntity.getPeriodStart(), "yyyy-MM-dd") + "-" + DateUtils.formatDate(endPeriodEntity.getPeriodEnd(), "yyyy-MM-dd") + URLEncoder.encode(sheetName, "UTF-8") + ".xlsx");
                ExcelWriter excelWriter = EasyExcel.write(response.getOutputStream()).build();

                List<OrgWeekEndExcelVo> orgWeekEndExcelVoList = relationService.getExcelWeekEnd(ids, isFinish);
                // Sheet 0 takes its header row from OrgWeekEndExcelVo and is named after the date
                // range and list title.
                WriteSheet writeSheetWeekEnd = EasyExcel.writerSheet(0, DateUtils.formatDate(startPeriodEntity.getPeriodStart(), "yyyy-MM-dd") + "-" + DateUtils.formatDate(endPeriodEntity.getPeriodEnd(), "yyyy-MM-dd") + sheetName).head(OrgWeekEndExcelVo.class).build();
                excelWriter.write(orgWeekEndExcelVoList, writeSheetWeekEnd);

                excelWriter.finish();
            } else {
                // isFinish=1 红名单
                String sheetName = "周事周毕红榜";
                response.setHeader("Content-disposition", "attachment;filename=" + DateUtils.formatDate(startPeriodEntity.getPeriodStart(), "yyyy-MM-dd") + "-" + DateUtils.formatDate(endPeriodEntity.getPeriodEnd(), "yyyy-MM-dd") + URLEncoder.encode(sheetName, "UTF-8") + ".xlsx");
                ExcelWriter excelWriter = EasyExcel.write(response.getOutputStream()).build();

                List<OrgWeekEndRedExcelVo> orgWeekEndRedExcelVoList = relationService.getExcelWeekEndRed(ids, isFinish);
                // Same layout as the black list, with OrgWeekEndRedExcelVo as the header class.
                WriteSheet writeSheetWeekEndRed = EasyExcel.writerSheet(0, DateUtils.formatDate(startPeriodEntity.getPeriodStart(), "yyyy-MM-dd") + "-" + DateUtils.formatDate(endPeriodEntity.getPeriodEnd(), "yyyy-MM-dd") + sheetName).head(OrgWeekEndRedExcelVo.class).build();
                excelWriter.write(orgWeekEndRedExcelVoList, writeSheetWeekEndRed);

                excelWriter.finish();
            }
        } catch (Exception e) {
            // The response is not reset here, so the content type is replaced by the JSON one
            // while the Content-disposition header set above stays.
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<>();
            map.put("status", "failure");
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }


    }


    @RequestMapping(value = "importWeekJob", method = RequestMethod.POST)
    public BaseJsonVo importWeekJob(@RequestParam("file") MultipartFile file) throws IOException {
        // The uploaded file goes to the service unread; the service builds the result.
        return paperAnswerService.importWeekJob(file);
    }

    /**
     * 记录查阅情况
     */
    @RequestMapping("/savePaperRead")
    public BaseJsonVo savePaperRead(String paperId) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        if (StringUtils.isEmpty(paperId)) {
            return BaseJsonVo.error("paperId为空");
        }
        // The paper must exist, and the full entity, not just its id, is passed when the read is
        // recorded.
        PaperEntity paperEntity = paperService.selectByPrimaryKey(paperId);
        if (paperEntity == null) {
            return BaseJsonVo.error("paper对象不存在");
        }
        return paperReadInterface.savePaperRead(userEntity.getUserId(), paperEntity);
    }

    @RequestMapping("/getWeekTaskList")
    public BaseJsonVo getWeekTaskList(@RequestParam("deptIds") List<String> deptIds, @RequestParam("levels") List<String> levels) {
        List<String> deptList = new ArrayList<>();
        List<String> levelList = new ArrayList<>();
        for (String s : deptIds) {
            // Department ids lose brackets and the text null, while levels lose brackets and
            // double quotes. For example, levels sent as ["A","B"] bind as the two strings ["A"
            // and "B"], which reduce to A and B.
            deptList.add(s.replace("[", "").replace("]", "").replace("null", ""));
        }
        for (String s : levels) {
            levelList.add(s.replace("[", "").replace("]", "").replace("\"", ""));
        }
        // An empty list, or a single empty string such as deptIds=[null] reduces to, is passed to
        // the service as null.
        if ((deptList.size() == 1 && deptList.get(0).isEmpty()) || deptList.size() == 0) {
            deptList = null;
        }
        if ((levelList.size() == 1 && levelList.get(0).isEmpty()) || levelList.size() == 0) {
            levelList = null;
        }
        return BaseJsonVo.success(paperAnswerService.getWeekTaskList(deptList, levelList));
    }

    @RequestMapping("/getOKRList")
    public BaseJsonVo getOKRList(Integer year, Integer period) {
        String months = "";
        // period is a quarter number mapped to its last month: 1 gives 03, 2 gives 06, 4 gives 12.
        // The first day of that month then locates the type-2 period containing it. A null period
        // throws NullPointerException on unboxing.
        months = period < 4 ? "0" + period * 3 : "" + period * 3;
        Date date = DateUtils.getDateFromString(year + "-" + months + "-" + "01", "yyyy-MM-dd");
        PeriodEntity periodEntity = periodService.getPeriod(date, 2).getValue();
        if (periodEntity == null) {
            return BaseJsonVo.error("期次错误");
        }
        PaperEntity paperEntity = new PaperEntity();
        paperEntity.setQuestionClassId(16);
        paperEntity.setPeriodId(periodEntity.getId());
        // Reads class 16 through paperDomain with the found period id and a null third argument.
        return BaseJsonVo.success(paperDomain.getExportDataKpi(periodEntity.getId(), 16, null));
    }

    @RequestMapping(value = "importOKR", method = RequestMethod.POST)
    public BaseJsonVo importOKR(@RequestParam("file") MultipartFile file) throws IOException {
        return paperAnswerService.importOKR(file);
    }

    @RequestMapping("/getOKRByErp")
    public BaseJsonVo getOKRByErp(String date, String userMail) {
        return paperService.getOKRByErp(date, userMail);
    }


    /**
     * 保存回答关联（评论）并记录访问
     */
    @RequestMapping("saveAnswerRelation")
    public BaseJsonVo saveAnswerRelation(PaperAnswerRelationEntity relationEntity) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // The visit is recorded before the relation is saved, using the bound relation and the
        // caller's id.
        paperService.saveUserVisiteByWeekEnd(relationEntity,userEntity.getUserId());
        return relationService.savePaperAnswerRelation(relationEntity);
    }

}
