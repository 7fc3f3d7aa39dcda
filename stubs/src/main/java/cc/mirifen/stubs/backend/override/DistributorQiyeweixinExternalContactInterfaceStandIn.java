package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.DistributorQiyeweixinExternalContactEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in: a user's record of one customer (its own name for the customer,
 * whether the customer deleted the user), kept by userId and customerId; and the WeChat Work
 * user ids of the mall users.
 */
public class DistributorQiyeweixinExternalContactInterfaceStandIn {

    private final BackendStore store;

    public DistributorQiyeweixinExternalContactInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo<DistributorQiyeweixinExternalContactEntity> saveDefineName(String userId, String customerId, String defineName) {
        DistributorQiyeweixinExternalContactEntity contact = contact(userId, customerId);
        contact.setDefineName(defineName);
        return BaseJsonVo.success((DistributorQiyeweixinExternalContactEntity) store.save(contact));
    }

    public List<String> getQiWeixinUseridList() {
        return store.find(MallUserEntity.class, Collections.emptyMap()).stream()
                .map(MallUserEntity::getQyWeixinUserid).filter(Objects::nonNull).distinct().collect(Collectors.toList());
    }

    public BaseJsonVo<DistributorQiyeweixinExternalContactEntity> saveSuccStatus(String userId, String customerId, Integer isDelMe) {
        DistributorQiyeweixinExternalContactEntity contact = contact(userId, customerId);
        contact.setIsDelMe(isDelMe);
        return BaseJsonVo.success((DistributorQiyeweixinExternalContactEntity) store.save(contact));
    }

    /** 已存的记录（只带 id），没有时为新记录 */
    DistributorQiyeweixinExternalContactEntity contact(String userId, String customerId) {
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("userId", String.valueOf(userId));
        filters.put("customerId", String.valueOf(customerId));
        List<DistributorQiyeweixinExternalContactEntity> found = store.find(DistributorQiyeweixinExternalContactEntity.class, filters);
        DistributorQiyeweixinExternalContactEntity contact = new DistributorQiyeweixinExternalContactEntity();
        contact.setUserId(userId);
        contact.setCustomerId(customerId);
        if (!found.isEmpty()) {
            contact.setId(found.get(0).getId());
        }
        return contact;
    }
}
