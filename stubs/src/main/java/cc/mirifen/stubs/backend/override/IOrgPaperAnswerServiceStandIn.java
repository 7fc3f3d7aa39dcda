package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.PaperAnswerEntity;
import cc.mirifen.organization.entity.PaperAnswerRelationEntity;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.organization.entity.PeriodEntity;
import cc.mirifen.organization.entity.QuestionEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in: the answer service's reads of one period (asked by its number or
 * its id): the period's reports, then their answers or answer relations.
 */
public class IOrgPaperAnswerServiceStandIn {

    private final BackendStore store;

    public IOrgPaperAnswerServiceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 分类在某年第几期（未给时为当前期）的报告的回答，可限于一个问题，分页 */
    public BaseJsonVo<PageInfo<PaperAnswerEntity>> lookPaperAnswer(PageForm pageForm, Integer year, Integer period, Integer classId,
                                                                   String loginUserId, Integer questionId) {
        IPeriodServiceStandIn periods = new IPeriodServiceStandIn(store);
        Integer type = classId == null ? 0 : periods.getPeriodTypeByQuestionClass(classId);
        PeriodEntity found = (year != null && period != null ? periods.getPeriodWithNum(year, period, type) : periods.currentPeriod(type)).getValue();
        List<PaperAnswerEntity> answers = answers(found == null ? null : found.getId(), classId, null, questionId);
        return BaseJsonVo.success(new PageInfo<>(BackendStore.page(answers, pageForm.getCurrentPage(), pageForm.getPageSize())));
    }

    /** 期次里（用户的）报告的回答关联，按顺序 */
    public BaseJsonVo<List<PaperAnswerRelationEntity>> getWeekThingWeekFinish(Integer periodId, String userId, String loginUserId) {
        List<PaperAnswerRelationEntity> relations = store.find(PaperAnswerRelationEntity.class, Where.of("paperId", paperIds(periodId, null, userId)));
        relations.sort(Comparator.comparing(PaperAnswerRelationEntity::getSort, Comparator.nullsLast(Comparator.naturalOrder())));
        return BaseJsonVo.success(relations);
    }

    /** 期次里（用户的）报告的回答，给了问题名时只取该问题的 */
    public BaseJsonVo<List<PaperAnswerEntity>> queryDayReport(Integer periodId, String userId, String questionName) {
        List<Integer> questionIds = questionName == null || questionName.isEmpty() ? null : store.find(QuestionEntity.class, Where.of("questionName", questionName))
                .stream().map(QuestionEntity::getQuestionId).collect(Collectors.toList());
        return BaseJsonVo.success(answers(periodId, null, userId, questionIds));
    }

    private List<PaperAnswerEntity> answers(Integer periodId, Integer classId, String userId, Object questionIds) {
        return store.find(PaperAnswerEntity.class, Where.of("paperId", paperIds(periodId, classId, userId), "questionId", questionIds));
    }

    /** 期次（一个或多个 id）里、分类与用户（给了时）的报告；没有期次时没有报告 */
    static List<PaperEntity> papers(BackendStore store, Object periodIds, Integer classId, String userId) {
        return periodIds == null ? new ArrayList<>() : store.find(PaperEntity.class, Where.of("periodId", periodIds, "questionClassId", classId, "userId", userId));
    }

    private List<String> paperIds(Integer periodId, Integer classId, String userId) {
        return papers(store, periodId, classId, userId).stream().map(PaperEntity::getId).collect(Collectors.toList());
    }
}
