package cc.mirifen.common.enums.quartz;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the common library's scheduled job groups (outside code).
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum QuartzJobGroupEnum {
    MALL("mall", "商城任务"),
    ACTIVE("active", "活动任务"),
    SYNC("sync", "同步任务");

    private final String value;
    private final String name;

    QuartzJobGroupEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<QuartzJobGroupEnum> getList() {
        return Arrays.asList(values());
    }

    /** 按值或常量名找分组，没有时为 null */
    public static QuartzJobGroupEnum getQuartzJobGroupEnum(String group) {
        for (QuartzJobGroupEnum e : values()) {
            if (e.value.equals(group) || e.name().equals(group)) {
                return e;
            }
        }
        return null;
    }
}
