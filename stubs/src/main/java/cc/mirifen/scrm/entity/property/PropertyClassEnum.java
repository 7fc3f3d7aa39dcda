package cc.mirifen.scrm.entity.property;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): property classes. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum PropertyClassEnum {
    USER(1, "用户属性"),
    EVENT(2, "事件属性");

    private final int value;
    private final String name;

    PropertyClassEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<PropertyClassEnum> getList() {
        return Arrays.asList(values());
    }
}
