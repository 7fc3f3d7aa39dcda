package cc.mirifen.scrm.iservice.echelon;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.echelon.EchelonDetailedEntity;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface EchelonDetailedInterface {

    BaseJsonVo setMaster(Integer id, String masterQyWeixinUserid);

    BaseJsonVo saveEchelonDetailed(EchelonDetailedEntity echelonDetailedEntity);

    BaseJsonVo<List<EchelonDetailedEntity>> getEchelonMemberList(Integer echelonId);
}
