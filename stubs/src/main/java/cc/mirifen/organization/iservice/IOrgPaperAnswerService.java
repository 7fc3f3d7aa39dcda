package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.ExcelDataVo;
import cc.mirifen.organization.entity.PaperAnswerEntity;
import cc.mirifen.organization.entity.PaperAnswerRelationEntity;

import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgPaperAnswerService {

    BaseJsonVo<List<PaperAnswerEntity>> getPaperAnswerList(Integer classId, String paperId, String loginUserId);

    BaseJsonVo savePaperAnswer(List<PaperAnswerEntity> answerEntityList, String userId);

    BaseJsonVo<PageInfo<PaperAnswerRelationEntity>> relationMe(Integer currentPage, Integer pageSize, String userId, String classId, Integer ctype, Integer isself);

    BaseJsonVo<PageInfo<PaperAnswerEntity>> lookPaperAnswer(PageForm pageForm, Integer year, Integer period, Integer classId, String loginUserId, Integer questionId);

    void savePaperAnswerRelation(String paperId, String userId, Integer questionId);

    BaseJsonVo<List<PaperAnswerRelationEntity>> getWeekThingWeekFinish(Integer periodId, String userId, String loginUserId);

    BaseJsonVo importWeekJob(MultipartFile file);

    BaseJsonVo importOKR(MultipartFile file);

    List<PaperAnswerEntity> getWeekTaskList(List<String> deptIds, List<String> levels);

    BaseJsonVo<List<PaperAnswerEntity>> queryDayReport(Integer periodId, String userId, String questionName);

    BaseJsonVo<List<ExcelDataVo>> getDingDingReport(Date startDate, String userId, String templateName);

    BaseJsonVo importPaperAnswer(List<ExcelDataVo> dataVos);
}
