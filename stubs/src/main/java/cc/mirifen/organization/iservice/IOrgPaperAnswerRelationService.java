package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.OrgWeekEndExcelVo;
import cc.mirifen.organization.entity.OrgWeekEndRedExcelVo;
import cc.mirifen.organization.entity.OrgWeekEndUnFinishVo;
import cc.mirifen.organization.entity.PaperAnswerRelationEntity;

import java.util.List;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgPaperAnswerRelationService {

    void delPaperAnswerRelation(Integer id, String paperId);

    BaseJsonVo saveAnswer(String loginUserId, Integer id, String content, String content1);

    BaseJsonVo<List<OrgWeekEndUnFinishVo>> getWeekEndUnfinshList(List<Integer> periodIds);

    BaseJsonVo<List<OrgWeekEndUnFinishVo>> getWeekEndfinshList(List<Integer> periodIds);

    List<OrgWeekEndExcelVo> getExcelWeekEnd(List<Integer> periodIds, Integer isFinish);

    List<OrgWeekEndRedExcelVo> getExcelWeekEndRed(List<Integer> periodIds, Integer isFinish);

    void modifyPaperAnswerRelationSort(Integer id, Integer questionId, int sort, String userId, String paperId);

    BaseJsonVo modifyPaperAnswerRelationDissent(Integer id, Integer isDissent);

    BaseJsonVo sendWeekEndMessage();

    BaseJsonVo savePaperAnswerRelation(PaperAnswerRelationEntity relationEntity);
}
