package cc.mirifen.common.enums.trade;

/**
 * Stand-in for the common library's refund sources (outside code).
 */
public enum RefundSourceEnum {
    cms(1, "后台"),
    erp(2, "ERP"),
    edb(3, "E店宝");

    private final int value;
    private final String name;

    RefundSourceEnum(int value, String name) {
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
