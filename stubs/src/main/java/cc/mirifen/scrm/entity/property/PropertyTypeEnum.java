package cc.mirifen.scrm.entity.property;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): property types. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum PropertyTypeEnum {
    PRESET(1, "预置属性"),
    CUSTOM(2, "自定义属性");

    private final int value;
    private final String name;

    PropertyTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<PropertyTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
