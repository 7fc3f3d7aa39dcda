package cc.mirifen.mall.service.reunion;

import cc.mirifen.apiinvoke.mall.ActiveReunionApiInvoke;
import cc.mirifen.mall.entity.reunion.OrderCoveryImportVo;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mall service's order recovery upload listener (outside code): collects the rows
 * of the sheet and hands them on to the reunion service when the sheet is read.
 */
public class OrderRecoveryUploadListener extends AnalysisEventListener<OrderCoveryImportVo> {

    private final ActiveReunionApiInvoke activeReunionApiInvoke;
    private final List<OrderCoveryImportVo> rows = new ArrayList<>();

    public OrderRecoveryUploadListener(ActiveReunionApiInvoke activeReunionApiInvoke) {
        this.activeReunionApiInvoke = activeReunionApiInvoke;
    }

    @Override
    public void invoke(OrderCoveryImportVo row, AnalysisContext context) {
        rows.add(row);
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        if (!rows.isEmpty()) {
            activeReunionApiInvoke.importOrderRecovery(rows);
        }
    }
}
