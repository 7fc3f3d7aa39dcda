package cc.mirifen.common.enums.cashticket;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the common library's coupon use-rule types (outside code).
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum CashRuleTypeEnum {
    pingtai(1, "平台"),
    danpin(2, "单品"),
    taozhuang(3, "套装"),
    cuxiao(4, "促销"),
    transport(5, "配送方式"),
    product_class(6, "商品分类");

    private final int value;
    private final String name;

    CashRuleTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<CashRuleTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
