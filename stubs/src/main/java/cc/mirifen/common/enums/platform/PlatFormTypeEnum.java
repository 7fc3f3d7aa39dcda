package cc.mirifen.common.enums.platform;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the common library's platform types (outside code).
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum PlatFormTypeEnum {
    WEIXIN(1, "微信公众号"),
    MINIPROGRAM(2, "微信小程序"),
    H5(3, "H5"),
    APP(4, "APP");

    private final int value;
    private final String name;

    PlatFormTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<PlatFormTypeEnum> getList() {
        return Arrays.asList(values());
    }

    /** 按值取名称，没有时为空串 */
    public static String getName(Integer value) {
        for (PlatFormTypeEnum e : values()) {
            if (value != null && e.value == value) {
                return e.name;
            }
        }
        return "";
    }
}
