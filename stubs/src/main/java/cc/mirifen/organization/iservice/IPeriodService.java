package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.PeriodEntity;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 * The period lists are typed by the caller (the CMS's PeriodDTO, which the stubs cannot see).
 */
public interface IPeriodService {

    BaseJsonVo createPeriods();

    BaseJsonVo<PeriodEntity> currentPeriod(Integer periodType);

    BaseJsonVo<PeriodEntity> getNextPeriod(Integer id);

    BaseJsonVo updateInMonth();

    <T> BaseJsonVo<List<T>> getUserPeriods(String userId);

    <T> BaseJsonVo<Integer> createPeriod(T periodDTO);

    PeriodEntity getPeriodEntity(Integer id);

    <T> BaseJsonVo<List<T>> getDaysBeforePeriod(Integer days);

    <T> BaseJsonVo<List<T>> getPeriods(Integer periodType);

    Integer getPeriodTypeByQuestionClass(Integer classId);

    BaseJsonVo<PeriodEntity> getPeriodWithNum(Integer year, Integer period, Integer periodType);

    BaseJsonVo<PeriodEntity> getPeriod(Date date, Integer periodType);

    List<PeriodEntity> getPeriodInfoByDate(Integer periodType, Date periodStart, Date periodEnd);

    boolean checkCurrentPeriodOrLastPeriod(int periodId);
}
