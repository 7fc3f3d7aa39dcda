package cc.mirifen.scrm.entity.property;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): event property types. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum EventPropertyTypeEnum {
    DIMENSION(1, "维度"),
    MEASURE(2, "度量");

    private final int value;
    private final String name;

    EventPropertyTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<EventPropertyTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
