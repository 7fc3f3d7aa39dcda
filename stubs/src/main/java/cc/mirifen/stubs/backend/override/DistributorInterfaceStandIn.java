package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.DistributorEntity;
import cc.mirifen.mall.entity.distribution.DistributorRelationEntity;
import cc.mirifen.mall.entity.distribution.DistributorVo;
import cc.mirifen.stubs.backend.BackendStore;

/**
 * Part of the back-end stand-in: whether distributors like the given one exist (a count), and a
 * distributor saved with its relation (the customer it is bound to).
 */
public class DistributorInterfaceStandIn {

    private final BackendStore store;

    public DistributorInterfaceStandIn(BackendStore store) {
        this.store = store;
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
}
