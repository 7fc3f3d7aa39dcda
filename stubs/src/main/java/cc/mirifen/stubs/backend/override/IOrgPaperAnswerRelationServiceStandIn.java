package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.organization.entity.OrgWeekEndExcelVo;
import cc.mirifen.organization.entity.OrgWeekEndRedExcelVo;
import cc.mirifen.organization.entity.OrgWeekEndUnFinishVo;
import cc.mirifen.organization.entity.PaperAnswerRelationEntity;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in: removing an answer relation ("del", which the generic rules take
 * for a read), editing its content or its flags (no entity argument to store), moving it, and the
 * week-task (周事周毕) lists of the relations of some weeks' reports, by their flag "finished".
 */
public class IOrgPaperAnswerRelationServiceStandIn {

    private static final int FINISHED = 0;
    private static final int UNFINISHED = 1;

    private final BackendStore store;

    public IOrgPaperAnswerRelationServiceStandIn(BackendStore store) {
        this.store = store;
    }

    public void delPaperAnswerRelation(Integer id, String paperId) {
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("id", id);
        filter.put("paperId", paperId);
        if (id != null) {
            store.delete(PaperAnswerRelationEntity.class, filter);
        }
    }

    /** 编辑回答 */
    public BaseJsonVo saveAnswer(String loginUserId, Integer id, String content, String content1) {
        return change(id, relation -> {
            relation.setContent(content);
            relation.setContent1(content1);
        });
    }

    /** 改已存的回答关联（没有时不改），返回改后的关联 */
    BaseJsonVo change(Integer id, Consumer<PaperAnswerRelationEntity> change) {
        PaperAnswerRelationEntity relation = Where.one(store, PaperAnswerRelationEntity.class, "id", id);
        if (relation == null) {
            return BaseJsonVo.error("回答不存在");
        }
        change.accept(relation);
        return BaseJsonVo.success(store.save(relation));
    }

    /** 移到 sort：同一报告（同一问题）里位于新旧位置之间的关联向旧位置顺移一位 */
    public void modifyPaperAnswerRelationSort(Integer id, Integer questionId, int sort, String userId, String paperId) {
        PaperAnswerRelationEntity moved = id == null ? null : Where.first(store.find(PaperAnswerRelationEntity.class, Where.of("id", id, "paperId", paperId)));
        int from = moved == null || moved.getSort() == null ? Integer.MAX_VALUE : moved.getSort();
        if (moved == null || from == sort) {
            return;
        }
        for (PaperAnswerRelationEntity other : store.find(PaperAnswerRelationEntity.class, Where.of("paperId", moved.getPaperId(), "questionId", questionId))) {
            Integer at = other.getSort();
            if (!id.equals(other.getId()) && at != null && at >= Math.min(from, sort) && at <= Math.max(from, sort)) {
                other.setSort(at + (from > sort ? 1 : -1));
                store.save(other);
            }
        }
        moved.setSort(sort);
        store.save(moved);
    }

    /** 期次里有未完成关联的报告人 */
    public BaseJsonVo<List<OrgWeekEndUnFinishVo>> getWeekEndUnfinshList(List<Integer> periodIds) {
        return BaseJsonVo.success(weekEndRows(periodIds, UNFINISHED));
    }

    /** 期次里有已完成关联的报告人 */
    public BaseJsonVo<List<OrgWeekEndUnFinishVo>> getWeekEndfinshList(List<Integer> periodIds) {
        return BaseJsonVo.success(weekEndRows(periodIds, FINISHED));
    }

    /** 黑榜：未完成次数 */
    public List<OrgWeekEndExcelVo> getExcelWeekEnd(List<Integer> periodIds, Integer isFinish) {
        return weekEndRows(periodIds, UNFINISHED).stream().map(row -> {
            OrgWeekEndExcelVo excel = new OrgWeekEndExcelVo();
            excel.setUserName(row.getUserName());
            excel.setUnFinishCount(row.getUnFinishCount());
            return excel;
        }).collect(Collectors.toList());
    }

    /** 红榜：完成次数 */
    public List<OrgWeekEndRedExcelVo> getExcelWeekEndRed(List<Integer> periodIds, Integer isFinish) {
        return weekEndRows(periodIds, FINISHED).stream().map(row -> {
            OrgWeekEndRedExcelVo excel = new OrgWeekEndRedExcelVo();
            excel.setUserName(row.getUserName());
            excel.setFinishCount(row.getTotalFinishCount());
            return excel;
        }).collect(Collectors.toList());
    }

    /** 各报告人在期次里的完成与未完成关联数（finished 为 1 即完成），只列 which 一项不为 0 的 */
    private List<OrgWeekEndUnFinishVo> weekEndRows(List<Integer> periodIds, int which) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (PaperEntity paper : IOrgPaperAnswerServiceStandIn.papers(store, periodIds, null, null)) {
            for (PaperAnswerRelationEntity relation : store.find(PaperAnswerRelationEntity.class, Where.of("paperId", paper.getId()))) {
                counts.computeIfAbsent(paper.getUserId(), userId -> new int[2])[Integer.valueOf(1).equals(relation.getFinished()) ? FINISHED : UNFINISHED]++;
            }
        }
        List<OrgWeekEndUnFinishVo> rows = new ArrayList<>();
        counts.forEach((userId, count) -> {
            MallUserEntity user = Where.one(store, MallUserEntity.class, "userId", userId);
            OrgWeekEndUnFinishVo row = new OrgWeekEndUnFinishVo();
            row.setUserId(userId);
            row.setUserName(user == null ? null : user.getUserName());
            row.setTotalFinishCount(count[FINISHED]);
            row.setUnFinishCount(count[UNFINISHED]);
            if (count[which] > 0) {
                rows.add(row);
            }
        });
        return rows;
    }
}
