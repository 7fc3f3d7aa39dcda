package cc.mirifen.scrm.iservice.material;

import cc.mirifen.scrm.entity.material.MaterialLogEntity;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MaterialLogInterface {

    List<MaterialLogEntity> getMaterialLogList(Integer materialId);
}
