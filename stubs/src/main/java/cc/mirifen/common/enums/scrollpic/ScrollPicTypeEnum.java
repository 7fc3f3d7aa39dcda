package cc.mirifen.common.enums.scrollpic;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the common library's carousel picture types (outside code).
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ScrollPicTypeEnum {
    INDEX(1, "首页轮播"),
    CATEGORY(2, "分类页轮播"),
    ACTIVE(3, "活动页轮播");

    private final int value;
    private final String name;

    ScrollPicTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<ScrollPicTypeEnum> getList() {
        return Arrays.asList(values());
    }

    /** 按值取名称，没有时为空串 */
    public static String getName(Integer value) {
        for (ScrollPicTypeEnum e : values()) {
            if (value != null && e.value == value) {
                return e.name;
            }
        }
        return "";
    }
}
