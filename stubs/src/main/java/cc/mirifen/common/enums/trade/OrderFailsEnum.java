package cc.mirifen.common.enums.trade;

/**
 * Stand-in for the common library's order sync failure types (outside code).
 */
public enum OrderFailsEnum {
    ORDER(1, "订单同步失败"),
    REFUND_ORDER(2, "退款单同步失败");

    private final int value;
    private final String name;

    OrderFailsEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
