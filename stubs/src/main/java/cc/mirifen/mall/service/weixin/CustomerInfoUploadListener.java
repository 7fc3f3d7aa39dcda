package cc.mirifen.mall.service.weixin;

import cc.mirifen.common.file.MallImportExcelService;
import cc.mirifen.mall.entity.weixin.MessageRemainImportVo;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mall service's Excel listener (outside code): collects the rows of a customer
 * import that name a customerId or an openId, marks them with the push action and hands them on
 * to {@link MallImportExcelService} in batches of 500 and at the end.
 */
public class CustomerInfoUploadListener extends AnalysisEventListener<MessageRemainImportVo> {

    private static final int BATCH = 500;

    private final MallImportExcelService mallImportExcelService;
    private final String actionId;
    private final List<MessageRemainImportVo> rows = new ArrayList<>();

    public CustomerInfoUploadListener(MallImportExcelService mallImportExcelService, String actionId) {
        this.mallImportExcelService = mallImportExcelService;
        this.actionId = actionId;
    }

    @Override
    public void invoke(MessageRemainImportVo row, AnalysisContext context) {
        if (isEmpty(row.getCustomerId()) && isEmpty(row.getOpenId())) {
            return;
        }
        row.setAction(actionId);
        rows.add(row);
        if (rows.size() >= BATCH) {
            flush();
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        flush();
    }

    private void flush() {
        if (!rows.isEmpty()) {
            mallImportExcelService.importCustomerInfo(new ArrayList<>(rows));
            rows.clear();
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
