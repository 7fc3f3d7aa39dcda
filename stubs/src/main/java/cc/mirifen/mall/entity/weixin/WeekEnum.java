package cc.mirifen.mall.entity.weixin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mall service's week days (outside code): value 1 (Monday) to 7 (Sunday) and name.
 */
public enum WeekEnum {
    MONDAY(1, "星期一"),
    TUESDAY(2, "星期二"),
    WEDNESDAY(3, "星期三"),
    THURSDAY(4, "星期四"),
    FRIDAY(5, "星期五"),
    SATURDAY(6, "星期六"),
    SUNDAY(7, "星期日");

    private final int value;
    private final String name;

    WeekEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** 选项列表：每项 value、name */
    public static List<Map<String, Object>> getList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (WeekEnum week : values()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("value", week.value);
            item.put("name", week.name);
            list.add(item);
        }
        return list;
    }
}
