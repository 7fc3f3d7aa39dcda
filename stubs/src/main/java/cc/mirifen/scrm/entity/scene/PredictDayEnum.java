package cc.mirifen.scrm.entity.scene;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): prediction days. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum PredictDayEnum {
    DAY_1(1, "1天"),
    DAY_3(3, "3天"),
    DAY_7(7, "7天"),
    DAY_30(30, "30天");

    private final int value;
    private final String name;

    PredictDayEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<PredictDayEnum> getList() {
        return Arrays.asList(values());
    }
}
