/*
 * Tests saving and listing votes on a report that is written directly into the backing store.
 * paper() creates that report. Each test then posts comments to /vote/saveVote and either lists
 * the saved votes or checks the refusal messages.
 */
package cc.mirifen.cms.controller.organization;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cc.mirifen.cms.CmsTestBase;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class VoteControllerTest extends CmsTestBase {

    /**
     * Builds a PaperEntity for author vote-author in question class 3, saves it through
     * BackendStandIn.store() and returns the id the store assigned.
     */
    private String paper() {
        PaperEntity paper = new PaperEntity();
        paper.setUserId("vote-author");
        paper.setQuestionClassId(3);
        // The result of save is cast back to PaperEntity to read the id.
        return ((PaperEntity) BackendStandIn.store().save(paper)).getId();
    }

    @Test
    public void votesAreSavedAndListedForTheirAuthor() throws Exception {
        Cookie admin = admin();
        String paperId = paper();
        mvc.perform(post("/vote/saveVote").cookie(admin).param("paperId", paperId).param("commit", "写得很清楚"))
                .andExpect(jsonPath("$.value").value("保存成功"));
        mvc.perform(post("/vote/saveVote").cookie(admin).param("paperId", paperId).param("commit", "点个赞吧吧").param("voteType", "2"));
        mvc.perform(get("/vote/getVoteList").cookie(admin).param("paperId", paperId))
                .andExpect(jsonPath("$.value.total").value(2))
                .andExpect(jsonPath("$.value.list[0].voteType").value(1))
                .andExpect(jsonPath("$.value.list[1].commit").value("点个赞吧吧"));
    }

    @Test
    public void aVoteNeedsAFiveCharacterCommentOnAKnownReport() throws Exception {
        Cookie admin = admin();
        String paperId = paper();
        mvc.perform(post("/vote/saveVote").cookie(admin).param("paperId", paperId)).andExpect(jsonPath("$.error_msg").value("评论不能为空"));
        // The comment 太短 has two characters, fewer than the five required.
        mvc.perform(post("/vote/saveVote").cookie(admin).param("paperId", paperId).param("commit", "太短"))
                .andExpect(jsonPath("$.error_msg").value("不少于5字符"));
        // For an unknown paperId only success false is asserted, not a particular message.
        mvc.perform(post("/vote/saveVote").cookie(admin).param("paperId", "no-such-paper").param("commit", "没有这份报告"))
                .andExpect(jsonPath("$.success").value(false));
    }
}
