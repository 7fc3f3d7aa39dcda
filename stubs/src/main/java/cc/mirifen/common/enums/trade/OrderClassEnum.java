package cc.mirifen.common.enums.trade;

/**
 * Stand-in for the common library's order classes (outside code).
 */
public enum OrderClassEnum {
    NORMAL(1, "普通订单"),
    REGULAR(2, "周期购订单"),
    CROWD(3, "众筹订单");

    private final int value;
    private final String name;

    OrderClassEnum(int value, String name) {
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
        for (OrderClassEnum e : values()) {
            if (value != null && e.value == value) {
                return e.name;
            }
        }
        return "";
    }
}
