package cc.mirifen.common.enums.sales;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the common library's periodic-purchase types (outside code).
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum RegularTypeEnum {
    WEEK(1, "按周配送"),
    MONTH(2, "按月配送");

    private final int value;
    private final String name;

    RegularTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<RegularTypeEnum> getList() {
        return Arrays.asList(values());
    }

    /** 按值取名称，没有时为空串 */
    public static String getName(Integer value) {
        for (RegularTypeEnum e : values()) {
            if (value != null && e.value == value) {
                return e.name;
            }
        }
        return "";
    }
}
