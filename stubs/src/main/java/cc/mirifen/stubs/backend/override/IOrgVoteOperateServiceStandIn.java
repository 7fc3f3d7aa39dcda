package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.organization.entity.VoteEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: saving a vote answers the report it was given on, which the
 * generic write cannot; the ranking orders a class's reports by their votes.
 */
public class IOrgVoteOperateServiceStandIn {

    private final BackendStore store;

    public IOrgVoteOperateServiceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 保存评论/点赞，返回被评论的报告 */
    public BaseJsonVo saveVote(String userId, String paperId, String commit, Integer voteType) {
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("id", paperId);
        List<PaperEntity> papers = paperId == null ? null : store.find(PaperEntity.class, filter);
        if (papers == null || papers.isEmpty()) {
            return BaseJsonVo.error("报告不存在");
        }
        VoteEntity vote = new VoteEntity();
        vote.setUserId(userId);
        vote.setPaperId(paperId);
        vote.setCommit(commit);
        vote.setVoteType(voteType);
        vote.setCreateTime(new Date());
        store.save(vote);
        return BaseJsonVo.success(papers.get(0));
    }

    /** 分类的报告按得票（评论/点赞）数从多到少 */
    public BaseJsonVo<List<PaperEntity>> getRankingList(Integer questionClassId) {
        Map<String, Integer> votes = new LinkedHashMap<>();
        for (VoteEntity vote : store.find(VoteEntity.class, Where.of())) {
            votes.merge(String.valueOf(vote.getPaperId()), 1, Integer::sum);
        }
        List<PaperEntity> papers = store.find(PaperEntity.class, Where.of("questionClassId", questionClassId));
        papers.sort(Comparator.comparing((PaperEntity paper) -> votes.getOrDefault(paper.getId(), 0)).reversed());
        return BaseJsonVo.success(papers);
    }
}
