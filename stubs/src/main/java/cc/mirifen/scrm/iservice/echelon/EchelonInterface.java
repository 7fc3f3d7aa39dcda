package cc.mirifen.scrm.iservice.echelon;

import cc.mirifen.scrm.entity.echelon.EchelonEntity;
import cc.mirifen.scrm.entity.echelon.EchelonQueryVo;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface EchelonInterface {

    List<EchelonEntity> getDataList(EchelonQueryVo echelonQueryVo);

    EchelonEntity getSingle(EchelonEntity echelonEntity, Long cacheTime);

    void initEchelon();

    EchelonEntity selectByPrimaryKey(Integer id);
}
