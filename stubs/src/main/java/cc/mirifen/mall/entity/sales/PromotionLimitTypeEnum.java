package cc.mirifen.mall.entity.sales;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the mall service's promotion limit types (outside code).
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum PromotionLimitTypeEnum {
    NONE(0, "不限购"),
    ORDER(1, "每单限购"),
    USER(2, "每人限购");

    private final int value;
    private final String name;

    PromotionLimitTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<PromotionLimitTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
