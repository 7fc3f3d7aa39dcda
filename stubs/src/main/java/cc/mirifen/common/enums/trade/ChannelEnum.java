package cc.mirifen.common.enums.trade;

/**
 * Stand-in for the common library's order channels (outside code).
 */
public enum ChannelEnum {
    WEIXIN(1, "微信"),
    MINIPROGRAM(2, "小程序"),
    APP(3, "APP");

    private final int value;
    private final String name;

    ChannelEnum(int value, String name) {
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
        for (ChannelEnum e : values()) {
            if (value != null && e.value == value) {
                return e.name;
            }
        }
        return "";
    }
}
