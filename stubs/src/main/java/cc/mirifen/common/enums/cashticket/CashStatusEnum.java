package cc.mirifen.common.enums.cashticket;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the common library's coupon statuses (outside code).
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum CashStatusEnum {
    weishiyong(1, "未使用"),
    yishiyong(2, "已使用"),
    guoqi(3, "已过期"),
    jinyong(4, "禁用");

    private final int value;
    private final String name;

    CashStatusEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<CashStatusEnum> getList() {
        return Arrays.asList(values());
    }
}
