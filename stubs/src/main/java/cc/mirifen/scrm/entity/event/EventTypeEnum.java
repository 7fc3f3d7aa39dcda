package cc.mirifen.scrm.entity.event;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): event types. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum EventTypeEnum {
    USER(1, "用户"),
    ORDER(2, "订单"),
    BEHAVIOR(3, "行为");

    private final int value;
    private final String name;

    EventTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<EventTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
