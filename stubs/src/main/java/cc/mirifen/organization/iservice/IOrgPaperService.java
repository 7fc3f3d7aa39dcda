package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.organization.entity.PaperAnswerRelationEntity;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.organization.entity.PaperPageListVo;

import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgPaperService {

    PaperEntity selectByPrimaryKey(String id);

    BaseJsonVo<List<PaperEntity>> getKrTableTitle(String id);

    BaseJsonVo buildPaper();

    BaseJsonVo buildPaper(Integer periodId);

    BaseJsonVo<PageInfo<PaperPageListVo>> getPaperPageList(PageForm pageForm, PaperEntity paperEntity, String loginUserId, String loginDeptId);

    BaseJsonVo<PageInfo<PaperPageListVo>> getPublicPapers(PageForm pageForm, PaperEntity paperEntity, String loginUserId);

    BaseJsonVo setWeekAfterWeek(Integer id, String loginUserId, Integer finished);

    BaseJsonVo modityWeekAfterWeek(Integer id, String loginUserId, Integer isFinishLeader, Integer isFinishEmploye, Boolean checked);

    BaseJsonVo saveRemarkInfo(Integer id, String leaderRemark, String employRemark);

    BaseJsonVo saveIsDissentInfo(Integer id, Integer isDissentLeader, Integer isDissent);

    void updatePaperTimeByParam(String id);

    List<PaperPageListVo> getSubordinateUnConfirmReport(String leaderUserId);

    BaseJsonVo dingdingRemindSend(Date today, Integer questionClassId, Integer remindType);

    BaseJsonVo updateHistoryWeekEndFinishStatus(String date);

    List<LinkedHashMap<String, String>> getExportDataKpi(PaperEntity paperEntity);

    List<LinkedHashMap<String, String>> getExportData(PaperEntity paperEntity);

    BaseJsonVo getOKRByErp(String date, String userMail);

    void saveUserVisiteByWeekEnd(PaperAnswerRelationEntity relationEntity, String loginUserId);

    BaseJsonVo modityPaperStatus(PaperEntity paperEntity, MallUserEntity userEntity);
}
