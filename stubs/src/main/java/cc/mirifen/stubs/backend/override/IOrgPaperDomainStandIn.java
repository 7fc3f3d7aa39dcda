package cc.mirifen.stubs.backend.override;

import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Part of the back-end stand-in: the KPI/OKR export rows of a period's reports, built as the
 * report service's export builds them.
 */
public class IOrgPaperDomainStandIn {

    private final BackendStore store;

    public IOrgPaperDomainStandIn(BackendStore store) {
        this.store = store;
    }

    /** 期次、分类（及用户）的报告与回答 */
    public List<LinkedHashMap<String, String>> getExportDataKpi(Integer periodId, Integer questionClassId, String userId) {
        PaperEntity paper = new PaperEntity();
        paper.setPeriodId(periodId);
        paper.setQuestionClassId(questionClassId);
        paper.setUserId(userId);
        return new IOrgPaperServiceStandIn(store).getExportDataKpi(paper);
    }
}
