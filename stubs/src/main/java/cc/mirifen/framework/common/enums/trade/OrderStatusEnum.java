package cc.mirifen.framework.common.enums.trade;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the framework's order status enum (outside code); from 10 on the goods have left.
 */
public enum OrderStatusEnum {
    WAITPAY(1, "待支付"),
    PAYCONFIRM(3, "已支付"),
    DELIVERED(10, "已发货"),
    FINISHED(20, "已完成"),
    CANCELED(-1, "已取消");

    private final int value;
    private final String name;

    OrderStatusEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static List<OrderStatusEnum> getList() {
        return Arrays.asList(values());
    }
}
