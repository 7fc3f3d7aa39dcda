package cc.mirifen.stubs.backend.override;

import cc.mirifen.scrm.entity.echelon.EchelonPeriodEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Calendar;

/**
 * Part of the back-end stand-in: creating an echelon period, a month (type 1) or the quarter
 * (type 2) that holds the month.
 */
public class EchelonPeriodInterfaceStandIn {

    private final BackendStore store;

    public EchelonPeriodInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public void initSeasonPeriod(Integer year, Integer month, boolean first) {
        int firstMonth = (month - 1) / 3 * 3 + 1;
        save(year, firstMonth, 3, 2);
    }

    public void intiMonthPeriod(Integer year, Integer month, boolean first) {
        save(year, month, 1, 1);
    }

    private void save(int year, int month, int months, int periodType) {
        EchelonPeriodEntity period = new EchelonPeriodEntity();
        period.setYear(year);
        period.setMonth(month);
        period.setPeriodType(periodType);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        period.setStartDate(day.getTime());
        day.add(Calendar.MONTH, months);
        day.add(Calendar.DAY_OF_MONTH, -1);
        period.setEndDate(day.getTime());
        store.save(period);
    }
}
