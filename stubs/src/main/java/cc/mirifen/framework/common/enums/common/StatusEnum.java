package cc.mirifen.framework.common.enums.common;

/**
 * Stand-in for the framework's record status enum (outside code).
 */
public enum StatusEnum {
    STATUS_OK(1, "有效"),
    STATUS_DELETE(0, "无效");

    private final int value;
    private final String name;

    StatusEnum(int value, String name) {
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
