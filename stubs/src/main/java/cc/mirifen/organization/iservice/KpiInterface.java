package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.KpiEntity;
import cc.mirifen.organization.entity.MonthKpiVo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface KpiInterface {

    List<KpiEntity> getKpis(String paperId, String loginUserId);

    BaseJsonVo saveKpi(List<KpiEntity> kpiEntityList, String loginUserId);

    BaseJsonVo deleteKpi(String kpiId);

    BaseJsonVo<List<KpiEntity>> BuildKpiId(String paperId, String loginUserId, String kpi, String formula);

    List<MonthKpiVo> getMonthKpi(Integer periodId, String userId);

    BaseJsonVo<List<MonthKpiVo>> getKpiMonthRanking(Integer year, Integer month, String loginUserId);

    List<MonthKpiVo> getKpiMonthsTotal(String userId, Integer months);

    BaseJsonVo<List<MonthKpiVo>> getKpiRankingForErp(String date, String userMail);

    BaseJsonVo importKpi(MultipartFile file, String loginUserId);

    BaseJsonVo importOkr(MultipartFile file, String loginUserId);

    BaseJsonVo saveKpiRemark(String paperId, Integer classId, Integer month, String remark, String loginUserId);

    BaseJsonVo updateFinishFlag(String kpiId, String loginUserId);

    BaseJsonVo importOkrWithDingding(MultipartFile file, String loginUserId);

    BaseJsonVo insertPerformanceKpi2(String userId, Integer periodId);
}
