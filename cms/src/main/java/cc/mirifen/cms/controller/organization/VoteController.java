/*
 * Exposes HTTP endpoints under /vote for listing a user's comments, reading a ranking, and saving
 * a comment or like on a paper. Each endpoint goes through IOrgVoteOperateService; after a
 * successful save, papers in question classes 1 or 2 go on to IPaperReportBounsService, which
 * refreshes report status asynchronously or computes bonuses directly. The test endpoints save
 * under a fixed user id rather than the caller returned by getUser.
 */
package cc.mirifen.cms.controller.organization;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.organization.entity.VoteEntity;
import cc.mirifen.organization.iservice.IOrgPaperService;
import cc.mirifen.organization.iservice.IOrgVoteOperateService;
import cc.mirifen.organization.iservice.IPaperReportBounsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/vote")
public class VoteController extends BaseController {

    @Autowired
    private IOrgVoteOperateService orgVoteOperateService;

    @Autowired
    private IPaperReportBounsService paperReportBounsService;

    @Autowired
    private IOrgPaperService paperService;

    /**
     * 获取评论列表
     */
    @RequestMapping("/getVoteList")
    public BaseJsonVo getVoteList(PageForm pageForm, VoteEntity voteEntity) throws AuthorizeException {
        // A null form is replaced by an empty VoteEntity so the user filter below always has an
        // object to be set on.
        MallUserEntity user = getUser();
        if (voteEntity == null) {
            voteEntity = new VoteEntity();
        }
        //只能看到自己的评论
        voteEntity.setUserId(user.getUserId());
        return orgVoteOperateService.getVoteList(pageForm, voteEntity);
    }

    /**
     * 获取排行榜
     */
    @RequestMapping("/getRankingList")
    public BaseJsonVo getRankingList(Integer questionClassId) throws AuthorizeException {
        // The returned user is discarded; the call is made only for the check getUser performs
        // before the ranking is returned.
        getUser();
        return orgVoteOperateService.getRankingList(questionClassId);
    }

    /**
     * 保存评论/点赞
     */

    @RequestMapping("/saveVote")
    public BaseJsonVo saveVote(String paperId, String commit, Integer voteType) throws AuthorizeException {
        MallUserEntity user = getUser();
        if (commit == null) {
            return BaseJsonVo.error("评论不能为空");
        }
        if (voteType == null) {
            voteType = 1;//默认类型为1
        }
        // Length counts UTF-16 chars after the null check above, so "abcd" (4) is rejected and
        // "abcde" (5) passes.
        if (commit.length() < 5) {
            return BaseJsonVo.error("不少于5字符");
        }
        BaseJsonVo baseJsonVo = orgVoteOperateService.saveVote(user.getUserId(), paperId, commit, voteType);
        if (baseJsonVo.isSuccess()) {
            //判断是否更新榜单
            PaperEntity paperEntity = (PaperEntity) baseJsonVo.getValue();
            // Only type-1 votes on class 1 or 2 papers trigger the refresh: class 2 with voteType
            // 1 updates, while class 2 with voteType 2 or class 3 with voteType 1 does not.
            boolean shouldUpdateRanking = (paperEntity.getQuestionClassId() == 1 || paperEntity.getQuestionClassId() == 2) && voteType == 1;
            if (shouldUpdateRanking) {
                paperReportBounsService.setReportStatusAsync(paperEntity.getPeriodId(), paperEntity.getQuestionClassId(), paperEntity);
            }
        }
        // On success the paper value is replaced by a plain message so the entity is not returned;
        // on failure the service result passes through unchanged.
        return baseJsonVo.isSuccess() ? BaseJsonVo.success("保存成功") : baseJsonVo;
    }

    @RequestMapping("/testSaveVote")
    public BaseJsonVo testSaveVote(String paperId, String commit, Integer voteType) throws AuthorizeException {
        if (commit == null) {
            return BaseJsonVo.error("评论不能为空");
        }
        if (voteType == null) {
            voteType = 1;//默认类型为1
        }
        // Unlike saveVote there is no length check, the ranking refresh below ignores voteType,
        // and the raw result, including the PaperEntity, is returned.
        BaseJsonVo baseJsonVo = orgVoteOperateService.saveVote("3296352363991805352", paperId, commit, voteType);
        if (baseJsonVo.isSuccess()) {
            //判断是否更新榜单
            PaperEntity paperEntity = (PaperEntity) baseJsonVo.getValue();
            if (paperEntity.getQuestionClassId() == 1 || paperEntity.getQuestionClassId() == 2) {
                paperReportBounsService.setReportStatusAsync(paperEntity.getPeriodId(), paperEntity.getQuestionClassId(), paperEntity);
            }
        }
        return baseJsonVo;
    }

    @RequestMapping("/testCacSaveVote")
    public BaseJsonVo testCacSaveVote(String paperId, String commit, Integer voteType) throws AuthorizeException {
        if (commit == null) {
            return BaseJsonVo.error("评论不能为空");
        }
        if (voteType == null) {
            voteType = 1;//默认类型为1
        }
        BaseJsonVo baseJsonVo = orgVoteOperateService.saveVote("3296352363991805352", paperId, commit, voteType);
        if (baseJsonVo.isSuccess()) {
            //判断是否更新榜单
            PaperEntity paperEntity = (PaperEntity) baseJsonVo.getValue();
            if (paperEntity.getQuestionClassId() == 1 || paperEntity.getQuestionClassId() == 2) {
                paperReportBounsService.setReportStatusAsync(paperEntity.getPeriodId(), paperEntity.getQuestionClassId(), paperEntity);
            }
        }
        return baseJsonVo;
    }

    @RequestMapping("/testCaC")
    public BaseJsonVo testCaC(String paperId, String commit, Integer voteType) throws AuthorizeException {
        // Skips the save and runs the bonus calculation directly on the paper loaded by its
        // primary key.
        PaperEntity paperEntity = paperService.selectByPrimaryKey(paperId);
        if (paperEntity.getQuestionClassId() == 1 || paperEntity.getQuestionClassId() == 2) {
            paperReportBounsService.calculateBonuses(paperEntity);
        }
        return BaseJsonVo.success("");
    }
}
