package cc.mirifen.scrm.entity.property;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): property data types. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum PropertyDataTypeEnum {
    STRING(1, "字符串"),
    NUMBER(2, "数值"),
    DATE(3, "日期"),
    BOOLEAN(4, "布尔");

    private final int value;
    private final String name;

    PropertyDataTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<PropertyDataTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
