package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.service.message.MarketMessageRecord;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.DistributorEntity;
import cc.mirifen.mall.entity.distribution.DistributorRelationEntity;
import cc.mirifen.mall.entity.distribution.DistributorVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Date;
import java.util.List;

/**
 * Part of the back-end stand-in: whether distributors like the given one exist (a count), and a
 * distributor saved with its relation (the customer it is bound to); the WeChat Work user ids of the
 * mall users and a user's external contact, kept as the WeChat Work contact stand-in keeps them; the
 * invite page message kept as a sent message (answered by its id).
 */
public class DistributorInterfaceStandIn {

    private final BackendStore store;
    private final DistributorQiyeweixinExternalContactInterfaceStandIn contacts;

    public DistributorInterfaceStandIn(BackendStore store) {
        this.store = store;
        this.contacts = new DistributorQiyeweixinExternalContactInterfaceStandIn(store);
    }

    public int existsByEntity(DistributorEntity distributorEntity) {
        return store.find(DistributorEntity.class, Where.of("groupId", distributorEntity.getGroupId(),
                "appId", distributorEntity.getAppId(), "mobile", distributorEntity.getMobile())).size();
    }

    public BaseJsonVo saveDistributor(DistributorVo distributorVo) {
        DistributorEntity saved = (DistributorEntity) store.save(distributorVo);
        DistributorRelationEntity relation = Where.first(store.find(DistributorRelationEntity.class, Where.of("distributorId", saved.getId())));
        if (relation == null) {
            relation = new DistributorRelationEntity();
            relation.setDistributorId(saved.getId());
        }
        relation.setRelationUserId(distributorVo.getRelationUserId());
        relation.setRelationType(distributorVo.getRelationType());
        store.save(relation);
        return BaseJsonVo.success(saved);
    }

    public BaseJsonVo<List<String>> getQiyeWeixinFollowUsers(Integer appId) {
        return BaseJsonVo.success(contacts.getQiWeixinUseridList());
    }

    /** 企业微信用户的外部联系人，按 userId 与外部联系人 id（customerId）存放 */
    public BaseJsonVo addOrUpdateExternalContact(Integer appId, String userId, String externalId) {
        if (userId == null || userId.isEmpty() || externalId == null || externalId.isEmpty()) {
            return BaseJsonVo.paramError("userId 或 externalId 为空");
        }
        return BaseJsonVo.success(store.save(contacts.contact(userId, externalId)));
    }

    public BaseJsonVo<String> sendInvitePageMsg(String bindcode) {
        if (bindcode == null || bindcode.isEmpty()) {
            return BaseJsonVo.paramError("bindcode 为空");
        }
        MarketMessageRecord record = new MarketMessageRecord();
        record.setActionId("invitePage");
        record.setTarget(bindcode);
        record.setSendTime(new Date());
        return BaseJsonVo.success(String.valueOf(((MarketMessageRecord) store.save(record)).getId()));
    }
}
