package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.service.message.MarketMessageRecord;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Date;

/**
 * Part of the back-end stand-in: each SMS send is kept in the store (as the other message senders keep
 * theirs) and answered with that record.
 */
public class SmsInvokeStandIn {

    private final BackendStore store;

    public SmsInvokeStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo send(String mobile, String templateId) {
        MarketMessageRecord record = new MarketMessageRecord();
        record.setActionId(templateId);
        record.setTarget(mobile);
        record.setType("sms");
        record.setSendTime(new Date());
        return BaseJsonVo.success(store.save(record));
    }
}
