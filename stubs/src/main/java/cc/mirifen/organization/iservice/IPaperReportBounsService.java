package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.PaperBonusDetailExcelVo;
import cc.mirifen.organization.entity.PaperBonusVo;
import cc.mirifen.organization.entity.PaperEntity;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IPaperReportBounsService {

    void setReportStatusAsync(Integer periodId, Integer questionClassId, PaperEntity paperEntity);

    void calculateBonuses(PaperEntity paperEntity);

    void calculateBonuses(Integer periodId);

    BaseJsonVo setReportStatus();

    void setReportStatus(Integer periodId, Integer questionClassId);

    void setReportStatus(Integer periodId, Integer questionClassId, String userName);

    List<PaperBonusVo> getBonusesList(String userId, Integer year, Integer month, Integer questionClassId);

    Date getBonusesDate(Integer year, Integer month);

    List<PaperBonusDetailExcelVo> getPaperBonusDetailExcelList(String userId, Integer year, Integer month, Integer questionClassId, Integer reportStatus);

    List<PaperBonusVo> getMyBonusesList(String userId, Integer year, Integer month, Integer questionClassId);

    void initReportStatus();
}
