package cc.mirifen.mall.service.cashticket;

import cc.mirifen.mall.entity.cashticket.CashticketSendImportVo;
import cc.mirifen.mall.entity.cashticket.CashticketSendLogEntity;
import cc.mirifen.mall.iservice.cashticket.CashticketSendLogInterface;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mall service's coupon-send import listener (outside code): each read row becomes a
 * send log (status 0, waiting), handed on to the send log service in batches.
 */
public class CashSendLogUploadDataListener extends AnalysisEventListener<CashticketSendImportVo> {

    private static final int BATCH_COUNT = 500;

    private final CashticketSendLogInterface cashticketSendLogInterface;
    private final List<CashticketSendLogEntity> logList = new ArrayList<>();

    public CashSendLogUploadDataListener(CashticketSendLogInterface cashticketSendLogInterface) {
        this.cashticketSendLogInterface = cashticketSendLogInterface;
    }

    @Override
    public void invoke(CashticketSendImportVo row, AnalysisContext context) {
        CashticketSendLogEntity log = new CashticketSendLogEntity();
        log.setBindCode(row.getBindCode());
        log.setCustomerId(row.getCustomerId());
        log.setMessageStatus(row.getMessageStatus());
        log.setStatus(0);
        logList.add(log);
        if (logList.size() >= BATCH_COUNT) {
            flush();
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        flush();
    }

    private void flush() {
        if (!logList.isEmpty()) {
            cashticketSendLogInterface.saveCashticketSendLogList(new ArrayList<>(logList));
            logList.clear();
        }
    }
}
