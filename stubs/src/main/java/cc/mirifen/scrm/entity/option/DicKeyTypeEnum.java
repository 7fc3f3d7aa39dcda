package cc.mirifen.scrm.entity.option;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): dictionary key types. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum DicKeyTypeEnum {
    NUMBER(1, "数字"),
    STRING(2, "字符");

    private final int value;
    private final String name;

    DicKeyTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<DicKeyTypeEnum> getList() {
        return Arrays.asList(values());
    }

    /** 按值取名称，没有时为空串 */
    public static String getName(Integer value) {
        for (DicKeyTypeEnum e : values()) {
            if (value != null && e.value == value) {
                return e.name;
            }
        }
        return "";
    }
}
