package cc.mirifen.common.enums.common;

/**
 * Stand-in for the common library's run environments (outside code); the value is what the setting mirifen.environment holds.
 */
public enum EnvironmentEnum {
    DEV("dev", "开发"),
    TEST("test", "测试"),
    PRODUCT("product", "生产");

    private final String value;
    private final String name;

    EnvironmentEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
