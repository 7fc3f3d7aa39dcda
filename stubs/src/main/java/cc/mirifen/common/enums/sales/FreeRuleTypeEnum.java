package cc.mirifen.common.enums.sales;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the common library's gift rule types (outside code).
 * Written to JSON as {value, name}.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum FreeRuleTypeEnum {
    amount_type(1, "订单金额"),
    product_type(2, "指定商品"),
    area_type(3, "地区"),
    vip_type(4, "会员等级"),
    coupon_type(5, "优惠券"),
    prepaycard_type(6, "预付卡"),
    category(7, "商品分类"),
    user_order_type(8, "用户订单类型");

    private final int value;
    private final String name;

    FreeRuleTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<FreeRuleTypeEnum> getList() {
        return Arrays.asList(values());
    }
}
