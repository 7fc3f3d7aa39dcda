package cc.mirifen.scrm.entity.material;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): media list kinds. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum MediaTypeEnum {
    siyu(1, "私域素材"),
    recently(2, "最近使用"),
    collect(3, "我的收藏");

    private final int value;
    private final String name;

    MediaTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<MediaTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
