package cc.mirifen.common.enums.trade;

/**
 * Stand-in for the common library's order statuses (outside code); from 10 on the goods have left.
 */
public enum OrderStatusEnum {
    WAITPAY(1, "待支付"),
    PAYCONFIRM(3, "已支付"),
    DELIVERED(10, "已发货"),
    FINISHED(20, "已完成"),
    CANCELED(-1, "已取消"),
    REFUNDED(-2, "已退款");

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

    /** 按值取名称，没有时为空串 */
    public static String getName(Integer value) {
        for (OrderStatusEnum e : values()) {
            if (value != null && e.value == value) {
                return e.name;
            }
        }
        return "";
    }
}
