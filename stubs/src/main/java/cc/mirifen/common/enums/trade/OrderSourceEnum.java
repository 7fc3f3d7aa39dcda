package cc.mirifen.common.enums.trade;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the common library's order sources (outside code); the prepaid-card sources are the range CARD_PREPAY_TMALL..CARD_PREPAY_SHOP.
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum OrderSourceEnum {
    MALL(1, "商城"),
    CARDPLAN(2, "奶卡计划"),
    CARD_PREPAY_TMALL(11, "天猫预付卡"),
    CARD_PREPAY_SHOP(12, "门店预付卡");

    private final int value;
    private final String name;

    OrderSourceEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<OrderSourceEnum> getList() {
        return Arrays.asList(values());
    }

    /** 按值取名称，没有时为空串 */
    public static String getName(Integer value) {
        for (OrderSourceEnum e : values()) {
            if (value != null && e.value == value) {
                return e.name;
            }
        }
        return "";
    }
}
