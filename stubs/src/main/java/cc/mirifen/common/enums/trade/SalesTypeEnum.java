package cc.mirifen.common.enums.trade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the common library's sale item types (outside code).
 */
public enum SalesTypeEnum {
    SALES_PRODUCT(1, "单品"),
    SALES_GROUP(2, "套装"),
    SALES_PROMOTION(3, "促销");

    private final int value;
    private final String name;

    SalesTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<SalesTypeEnum> getList() {
        return Arrays.asList(values());
    }

    /** 下拉数据：每项 id、name */
    public static List<Map<String, Object>> getSelectDataList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (SalesTypeEnum e : values()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", e.value);
            item.put("name", e.name);
            list.add(item);
        }
        return list;
    }
}
