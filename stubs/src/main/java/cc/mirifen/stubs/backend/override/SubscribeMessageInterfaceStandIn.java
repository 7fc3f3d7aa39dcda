package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.customer.SubscribeMessageEntity;
import cc.mirifen.mall.entity.weixin.MessageRemainImportVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the back-end stand-in: the customers subscribed to a template with the status asked for
 * (the subscriptions the mini program writes), as the export's customerId/openId rows.
 */
public class SubscribeMessageInterfaceStandIn {

    private final BackendStore store;

    public SubscribeMessageInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 订阅了模板的客户 */
    public List<MessageRemainImportVo> getCustomerList(String templateId, int status) {
        List<MessageRemainImportVo> rows = new ArrayList<>();
        for (SubscribeMessageEntity subscription : store.find(SubscribeMessageEntity.class, Where.of("templateId", templateId, "status", status))) {
            MessageRemainImportVo row = new MessageRemainImportVo();
            row.setCustomerId(subscription.getCustomerId());
            row.setOpenId(subscription.getOpenId());
            rows.add(row);
        }
        return rows;
    }
}
