package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.organization.entity.PaperAnswerEntity;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.organization.entity.PeriodEntity;
import cc.mirifen.organization.entity.QuestionClassEntity;
import cc.mirifen.organization.entity.QuestionEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.beans.PropertyDescriptor;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

import org.springframework.beans.BeanUtils;

/**
 * Part of the back-end stand-in: the report (paper) service's calls that build records from related
 * ones (a period's reports for every active user and question class, the export rows of reports
 * and answers), the approval of a report and the week-task flags kept on answer relations.
 */
public class IOrgPaperServiceStandIn {

    private final BackendStore store;

    public IOrgPaperServiceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 为各类型的当前期次建报告 */
    public BaseJsonVo buildPaper() {
        int count = 0;
        IPeriodServiceStandIn periods = new IPeriodServiceStandIn(store);
        for (int type = 0; type <= 2; type++) {
            PeriodEntity current = periods.currentPeriod(type).getValue();
            if (current != null) {
                count += (Integer) buildPaper(current.getId()).getValue();
            }
        }
        return BaseJsonVo.success(count);
    }

    /** 为期次的每个有效用户、每个同期次类型的问题分类建报告（已有的不重建），返回新建的个数 */
    public BaseJsonVo buildPaper(Integer periodId) {
        PeriodEntity period = new IPeriodServiceStandIn(store).getPeriodEntity(periodId);
        if (period == null) {
            return BaseJsonVo.error("期次不存在");
        }
        int count = 0;
        for (QuestionClassEntity questionClass : store.find(QuestionClassEntity.class, filter("periodType", period.getPeriodType()))) {
            for (MallUserEntity user : store.find(MallUserEntity.class, filter("status", 1))) {
                PaperEntity paper = new PaperEntity();
                paper.setUserId(user.getUserId());
                paper.setPeriodId(periodId);
                paper.setQuestionClassId(questionClass.getClassId());
                if (store.find(PaperEntity.class, properties(paper)).isEmpty()) {
                    paper.setStatus(0);
                    paper.setUpdateTime(new Date());
                    store.save(paper);
                    count++;
                }
            }
        }
        return BaseJsonVo.success(count);
    }

    /** 认可与否：把报告的状态等改到已存的报告上 */
    public BaseJsonVo modityPaperStatus(PaperEntity paperEntity, MallUserEntity userEntity) {
        if (paperEntity.getId() == null || store.find(PaperEntity.class, filter("id", paperEntity.getId())).isEmpty()) {
            return BaseJsonVo.error("报告不存在");
        }
        PaperEntity paper = new PaperEntity();
        BeanUtils.copyProperties(paperEntity, paper);
        paper.setUpdateTime(new Date());
        return BaseJsonVo.success(store.save(paper));
    }

    /** 周事周毕：完成与否、leader/员工的完成标记、建议、异议都记在回答关联上 */
    public BaseJsonVo setWeekAfterWeek(Integer id, String loginUserId, Integer finished) {
        return relations().change(id, relation -> relation.setFinished(finished));
    }

    public BaseJsonVo modityWeekAfterWeek(Integer id, String loginUserId, Integer isFinishLeader, Integer isFinishEmploye, Boolean checked) {
        return relations().change(id, relation -> {
            relation.setIsFinishLeader(isFinishLeader);
            relation.setIsFinishEmploye(isFinishEmploye);
            relation.setChecked(checked);
        });
    }

    public BaseJsonVo saveRemarkInfo(Integer id, String leaderRemark, String employRemark) {
        return relations().change(id, relation -> {
            relation.setLeaderRemark(leaderRemark);
            relation.setEmployRemark(employRemark);
        });
    }

    public BaseJsonVo saveIsDissentInfo(Integer id, Integer isDissentLeader, Integer isDissent) {
        return relations().change(id, relation -> {
            relation.setIsDissentLeader(isDissentLeader);
            relation.setIsDissent(isDissent);
        });
    }

    private IOrgPaperAnswerRelationServiceStandIn relations() {
        return new IOrgPaperAnswerRelationServiceStandIn(store);
    }

    public List<LinkedHashMap<String, String>> getExportDataKpi(PaperEntity paperEntity) {
        return getExportData(paperEntity);
    }

    /** 每份报告一行：期次、用户，再按问题顺序列出各问题的回答 */
    public List<LinkedHashMap<String, String>> getExportData(PaperEntity paperEntity) {
        List<QuestionEntity> questions = store.find(QuestionEntity.class, filter("questionClassId", paperEntity.getQuestionClassId())).stream()
                .sorted(Comparator.comparing(q -> q.getQuestionOrder() == null ? 0 : q.getQuestionOrder()))
                .collect(Collectors.toList());
        return store.find(PaperEntity.class, properties(paperEntity)).stream().map(paper -> {
            LinkedHashMap<String, String> row = new LinkedHashMap<>();
            row.put("期次", String.valueOf(paper.getPeriodId()));
            row.put("用户", paper.getUserId());
            for (QuestionEntity question : questions) {
                Map<String, Object> answerFilter = filter("paperId", paper.getId());
                answerFilter.put("questionId", question.getQuestionId());
                row.put(question.getQuestionName(), store.find(PaperAnswerEntity.class, answerFilter).stream()
                        .map(PaperAnswerEntity::getAnswer).collect(Collectors.joining("\n")));
            }
            return row;
        }).collect(Collectors.toList());
    }

    /** 对象的非空属性作为过滤条件 */
    private static Map<String, Object> properties(Object bean) {
        Map<String, Object> filters = new LinkedHashMap<>();
        BeanWrapper wrapper = new BeanWrapperImpl(bean);
        for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
            Object value = "class".equals(pd.getName()) ? null : wrapper.getPropertyValue(pd.getName());
            if (value != null) {
                filters.put(pd.getName(), value);
            }
        }
        return filters;
    }

    private static Map<String, Object> filter(String name, Object value) {
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put(name, value);
        return filters;
    }
}
