package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.KpiEntity;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.List;

/**
 * Part of the back-end stand-in: building a KPI (target value) on a report, which the generic
 * rules take for a read.
 */
public class KpiInterfaceStandIn {

    private final BackendStore store;

    public KpiInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 为报告存一个 KPI，返回该报告的全部 KPI */
    public BaseJsonVo<List<KpiEntity>> BuildKpiId(String paperId, String loginUserId, String kpi, String formula) {
        if (Where.one(store, PaperEntity.class, "id", paperId) == null) {
            return BaseJsonVo.error("报告不存在");
        }
        KpiEntity entity = new KpiEntity();
        entity.setPaperId(paperId);
        entity.setKpi(kpi);
        entity.setFormula(formula);
        store.save(entity);
        return BaseJsonVo.success(store.find(KpiEntity.class, Where.of("paperId", paperId)));
    }
}
