package cc.mirifen.scrm.entity.bonus;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): experience case types. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ExperienceTypeEnum {
    SALE(1, "销售案例"),
    SERVICE(2, "服务案例"),
    OTHER(3, "其他");

    private final int value;
    private final String name;

    ExperienceTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<ExperienceTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
