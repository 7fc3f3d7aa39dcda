package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.mall.entity.distribution.DistributorRelationEntity;
import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DistributorRelationInterface {
    List<DistributorRelationEntity> getDistributorRelation(Integer distributorId);
}
