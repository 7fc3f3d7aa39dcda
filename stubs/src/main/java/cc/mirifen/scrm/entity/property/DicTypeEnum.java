package cc.mirifen.scrm.entity.property;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): property dictionary types. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum DicTypeEnum {
    NONE(0, "无字典"),
    STATIC(1, "静态字典"),
    DYNAMIC(2, "动态字典");

    private final int value;
    private final String name;

    DicTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<DicTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
