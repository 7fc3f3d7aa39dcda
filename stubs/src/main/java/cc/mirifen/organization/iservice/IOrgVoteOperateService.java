package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.organization.entity.VoteEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgVoteOperateService {

    BaseJsonVo<PageInfo<VoteEntity>> getVoteList(PageForm pageForm, VoteEntity voteEntity);

    BaseJsonVo<List<PaperEntity>> getRankingList(Integer questionClassId);

    BaseJsonVo saveVote(String userId, String paperId, String commit, Integer voteType);
}
