package cc.mirifen.scrm.entity.bonus;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the scrm service's enum (outside code): experience case audit states. Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum CaseStatusEnum {
    WAITING(0, "待审核"),
    PASSED(1, "审核通过"),
    CANCELED(2, "已取消");

    private final int value;
    private final String name;

    CaseStatusEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<CaseStatusEnum> getList() {
        return Arrays.asList(values());
    }
}
