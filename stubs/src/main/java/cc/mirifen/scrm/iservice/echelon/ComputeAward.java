package cc.mirifen.scrm.iservice.echelon;

import cc.mirifen.scrm.entity.echelon.EchelonDetailedEntity;
import cc.mirifen.scrm.entity.echelon.EchelonEntity;
import cc.mirifen.scrm.entity.echelon.EchelonPeriodEntity;
import cc.mirifen.scrm.entity.echelon.EchelonQueryVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ComputeAward {

    PageInfo<EchelonDetailedEntity> getGmv4Daily(Integer currentPage, Integer pageSize, String start, String end, String qyWeixinUserid);

    List<EchelonDetailedEntity> getMonth(EchelonQueryVo echelonQueryVo);

    void computeAwardByMonth(EchelonEntity echelonEntity, EchelonPeriodEntity echelonPeriodEntity);
}
