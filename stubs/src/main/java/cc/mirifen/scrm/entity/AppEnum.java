package cc.mirifen.scrm.entity;

/**
 * Stand-in for the scrm service's enum (outside code): the system a request comes from.
 */
public enum AppEnum {
    SCRM(1),
    SALES(2);

    private final Integer value;

    AppEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
