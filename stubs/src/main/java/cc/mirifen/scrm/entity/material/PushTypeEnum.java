package cc.mirifen.scrm.entity.material;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): material push types. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum PushTypeEnum {
    MANUAL_PUSH(1, "手动推送"),
    AUTO_PUSH(2, "自动推送");

    private final int value;
    private final String name;

    PushTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<PushTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
