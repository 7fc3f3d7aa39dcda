package cc.mirifen.scrm.entity.scene;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): scene types. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum SceneTypeEnum {
    MARTKEt(1, "营销场景"),
    SALES(2, "销售场景");

    private final int value;
    private final String name;

    SceneTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<SceneTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
