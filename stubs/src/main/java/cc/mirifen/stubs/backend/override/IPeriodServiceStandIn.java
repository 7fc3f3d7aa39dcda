package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.PeriodEntity;
import cc.mirifen.organization.entity.QuestionClassEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

/**
 * Part of the back-end stand-in: the period service's calls that rest on dates (the period of a
 * day, the current and next period, new periods) or on related records. Periods: 0 a week
 * (Monday to Sunday), 1 a month, 2 a quarter; a user's own periods carry its userId. The period
 * lists are answered as PeriodEntity rows (the same properties as the CMS's PeriodDTO).
 */
public class IPeriodServiceStandIn {

    private static final int[] TYPES = {0, 1, 2};

    private final BackendStore store;

    public IPeriodServiceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 建立今天与下一期所在的周、月、季期次（已有的不重建） */
    public BaseJsonVo createPeriods() {
        Date today = new Date();
        for (int type : TYPES) {
            PeriodEntity current = periodOf(today, type);
            ensure(current);
            ensure(periodOf(addDays(current.getPeriodEnd(), 1), type));
        }
        return BaseJsonVo.success("");
    }

    public BaseJsonVo<PeriodEntity> currentPeriod(Integer periodType) {
        return getPeriod(new Date(), periodType);
    }

    public BaseJsonVo<PeriodEntity> getPeriod(Date date, Integer periodType) {
        for (PeriodEntity period : periods(periodType)) {
            if (date != null && !date.before(period.getPeriodStart()) && date.before(addDays(period.getPeriodEnd(), 1))) {
                return BaseJsonVo.success(period);
            }
        }
        return BaseJsonVo.success(null);
    }

    public BaseJsonVo<PeriodEntity> getNextPeriod(Integer id) {
        PeriodEntity period = getPeriodEntity(id);
        if (period == null) {
            return BaseJsonVo.error("期次不存在");
        }
        BaseJsonVo<PeriodEntity> next = getPeriod(addDays(period.getPeriodEnd(), 1), period.getPeriodType());
        return next.getValue() == null ? BaseJsonVo.error("下一期次不存在") : next;
    }

    public PeriodEntity getPeriodEntity(Integer id) {
        List<PeriodEntity> found = store.find(PeriodEntity.class, filter("id", id));
        return id == null || found.isEmpty() ? null : found.get(0);
    }

    public BaseJsonVo<PeriodEntity> getPeriodWithNum(Integer year, Integer period, Integer periodType) {
        for (PeriodEntity entity : periods(periodType)) {
            if (entity.getYear().equals(year) && entity.getPeriod().equals(period)) {
                return BaseJsonVo.success(entity);
            }
        }
        return BaseJsonVo.error("期次不存在");
    }

    public List<PeriodEntity> getPeriodInfoByDate(Integer periodType, Date periodStart, Date periodEnd) {
        return periods(periodType).stream()
                .filter(p -> !p.getPeriodStart().before(periodStart) && !p.getPeriodEnd().after(periodEnd))
                .collect(Collectors.toList());
    }

    /** 问题分类所属的期次类型，未设置时为周 */
    public Integer getPeriodTypeByQuestionClass(Integer classId) {
        List<QuestionClassEntity> found = store.find(QuestionClassEntity.class, filter("classId", classId));
        return found.isEmpty() || found.get(0).getPeriodType() == null ? 0 : found.get(0).getPeriodType();
    }

    /** 是否为当前周或上一周 */
    public boolean checkCurrentPeriodOrLastPeriod(int periodId) {
        PeriodEntity current = currentPeriod(0).getValue();
        PeriodEntity last = getPeriod(addDays(new Date(), -7), 0).getValue();
        return (current != null && current.getId() == periodId) || (last != null && last.getId() == periodId);
    }

    public BaseJsonVo getPeriods(Integer periodType) {
        return BaseJsonVo.success(periods(periodType));
    }

    /** 开始日在 days 天之内（从今天起）的期次 */
    public BaseJsonVo getDaysBeforePeriod(Integer days) {
        Date today = startOfDay(new Date());
        Date until = addDays(today, days == null ? 0 : days);
        return BaseJsonVo.success(store.find(PeriodEntity.class, new LinkedHashMap<>()).stream()
                .filter(p -> p.getPeriodStart() != null && !p.getPeriodStart().before(today) && !p.getPeriodStart().after(until))
                .collect(Collectors.toList()));
    }

    public BaseJsonVo getUserPeriods(String userId) {
        return BaseJsonVo.success(userId == null ? new ArrayList<>() : store.find(PeriodEntity.class, filter("userId", userId)));
    }

    /** 建立用户期次，返回其 id */
    public BaseJsonVo<Integer> createPeriod(Object periodDTO) {
        PeriodEntity period = new PeriodEntity();
        BeanUtils.copyProperties(periodDTO, period);
        period.setId(null);
        return BaseJsonVo.success(((PeriodEntity) store.save(period)).getId());
    }

    /** 公共（非用户）期次，按开始时间排列 */
    private List<PeriodEntity> periods(Integer periodType) {
        return store.find(PeriodEntity.class, filter("periodType", periodType)).stream()
                .filter(p -> p.getUserId() == null && p.getPeriodStart() != null && p.getPeriodEnd() != null)
                .sorted((a, b) -> a.getPeriodStart().compareTo(b.getPeriodStart()))
                .collect(Collectors.toList());
    }

    private void ensure(PeriodEntity period) {
        if (getPeriod(period.getPeriodStart(), period.getPeriodType()).getValue() == null) {
            store.save(period);
        }
    }

    /** date 所在的周（周一至周日，年内第几周）、月或季 */
    static PeriodEntity periodOf(Date date, int type) {
        Calendar c = Calendar.getInstance();
        c.setTime(startOfDay(date));
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        PeriodEntity period = new PeriodEntity();
        period.setPeriodType(type);
        if (type == 0) {
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            period.setYear(c.getWeekYear());
            period.setPeriod(c.get(Calendar.WEEK_OF_YEAR));
            period.setPeriodStart(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 6);
        } else {
            int months = type == 1 ? 1 : 3;
            int first = c.get(Calendar.MONTH) / months * months;
            period.setYear(c.get(Calendar.YEAR));
            period.setPeriod(first / months + 1);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, first);
            period.setPeriodStart(c.getTime());
            c.add(Calendar.MONTH, months);
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        period.setPeriodEnd(c.getTime());
        return period;
    }

    private static Date startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    private static Map<String, Object> filter(String name, Object value) {
        Map<String, Object> filters = new LinkedHashMap<>();
        if (value != null) {
            filters.put(name, value);
        }
        return filters;
    }
}
