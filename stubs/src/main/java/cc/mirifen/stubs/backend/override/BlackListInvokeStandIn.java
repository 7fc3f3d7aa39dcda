package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerEntity;
import cc.mirifen.mall.entity.weixin.MessageBlackListEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the back-end stand-in: whether a phone (through the customers with that mobile) or an
 * openId is on the message black list.
 */
public class BlackListInvokeStandIn {

    private final BackendStore store;

    public BlackListInvokeStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo filter(int platformId, String phone, String openId, String unionId, String remark) {
        List<String> customerIds = new ArrayList<>();
        List<String> openIds = new ArrayList<>();
        if (openId != null && !openId.isEmpty()) {
            openIds.add(openId);
        }
        if (phone != null && !phone.isEmpty()) {
            for (CustomerEntity customer : store.find(CustomerEntity.class, Where.of("mobile", phone))) {
                customerIds.add(customer.getCustomerId());
                openIds.add(customer.getOpenId());
            }
        }
        return BaseJsonVo.success(!store.find(MessageBlackListEntity.class, Where.of("customerId", customerIds)).isEmpty()
                || !store.find(MessageBlackListEntity.class, Where.of("openId", openIds)).isEmpty());
    }
}
