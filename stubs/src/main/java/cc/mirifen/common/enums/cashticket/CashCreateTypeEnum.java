package cc.mirifen.common.enums.cashticket;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the common library's coupon batch creation types (outside code).
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum CashCreateTypeEnum {
    shengcheng(1, "系统生成"),
    daoru(2, "导入券码");

    private final int value;
    private final String name;

    CashCreateTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<CashCreateTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
