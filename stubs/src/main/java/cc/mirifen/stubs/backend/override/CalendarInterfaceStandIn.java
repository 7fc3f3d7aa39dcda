package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.scrm.entity.calendar.CalendarEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: the scrm calendar calls the generic rules cannot answer (building a
 * year of work and rest days, the next work day, the WeChat Work users: the users with a qyWeixinUserid).
 */
public class CalendarInterfaceStandIn {

    private final BackendStore store;

    public CalendarInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 生成一年的日历：weekend 中的星期几（1 周一 ... 7 周日，逗号分隔）为休息日 */
    public BaseJsonVo builderCalendar(Integer year, String weekend, Integer appId) {
        Map<String, Object> filters = new HashMap<>();
        filters.put("year", year);
        filters.put("appId", appId);
        store.delete(CalendarEntity.class, filters);
        List<String> restDays = Arrays.asList(weekend == null ? new String[0] : weekend.split(","));
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, Calendar.JANUARY, 1);
        int count = 0;
        while (day.get(Calendar.YEAR) == year) {
            int weekDay = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            CalendarEntity entity = new CalendarEntity();
            entity.setAppId(appId);
            entity.setYear(year);
            entity.setCalendarDate(day.getTime());
            entity.setWorkDay(restDays.contains(String.valueOf(weekDay)) ? 0 : 1);
            store.save(entity);
            count++;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return BaseJsonVo.success(count);
    }

    /** date 之后日历中的第一个工作日 */
    public Date getNextWorkDay(Date date, String qyWeixinUserId) {
        Map<String, Object> filters = new HashMap<>();
        filters.put("workDay", 1);
        return store.find(CalendarEntity.class, filters).stream().map(CalendarEntity::getCalendarDate)
                .filter(d -> d != null && d.after(date)).min(Comparator.naturalOrder()).orElse(null);
    }

    public BaseJsonVo<List<Map>> getQwUser(Integer appId) {
        return BaseJsonVo.success(qwUsers(store));
    }

    public BaseJsonVo<List<Map>> getAllQwUser(Integer appId) {
        return BaseJsonVo.success(qwUsers(store));
    }

    /** 企微用户：有 qyWeixinUserid 的用户，{id, name} */
    static List<Map> qwUsers(BackendStore store) {
        List<Map> users = new ArrayList<>();
        for (MallUserEntity user : store.find(MallUserEntity.class, new HashMap<>())) {
            if (user.getQyWeixinUserid() != null && !user.getQyWeixinUserid().isEmpty()) {
                Map<String, String> map = new LinkedHashMap<>();
                map.put("id", user.getQyWeixinUserid());
                map.put("name", user.getUserNick());
                users.add(map);
            }
        }
        return users;
    }
}
