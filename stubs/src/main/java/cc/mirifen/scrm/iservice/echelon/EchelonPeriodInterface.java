package cc.mirifen.scrm.iservice.echelon;

import cc.mirifen.scrm.entity.echelon.EchelonPeriodEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface EchelonPeriodInterface {

    void initSeasonPeriod(Integer year, Integer month, boolean first);

    void intiMonthPeriod(Integer year, Integer month, boolean first);

    EchelonPeriodEntity selectByPrimaryKey(Integer id);

    PageInfo<EchelonPeriodEntity> getPageList(int currentPage, int pageSize, EchelonPeriodEntity echelonPeriodEntity);
}
