package cc.mirifen.common.enums.cashticket;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the common library's coupon discount modes (outside code).
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum CashDiscountModeEnum {
    manjian(1, "满减"),
    zhekou(2, "折扣");

    private final int value;
    private final String name;

    CashDiscountModeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<CashDiscountModeEnum> getList() {
        return Arrays.asList(values());
    }
}
