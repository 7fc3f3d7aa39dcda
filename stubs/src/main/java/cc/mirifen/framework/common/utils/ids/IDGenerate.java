package cc.mirifen.framework.common.utils.ids;

/**
 * Stand-in for the framework's id generator (outside code): numeric ids that grow with time,
 * milliseconds since 2020-01-01 shifted left 22 bits plus a sequence within the millisecond.
 */
public class IDGenerate {
    private static final long EPOCH = 1577836800000L;
    private static final long SEQUENCE_MASK = (1L << 22) - 1;

    private static long lastMillis = -1L;
    private static long sequence = 0L;

    public static synchronized String getUniqueIdStr() {
        long millis = Math.max(System.currentTimeMillis(), lastMillis);
        if (millis == lastMillis) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                millis = ++lastMillis;
            }
        } else {
            sequence = 0;
            lastMillis = millis;
        }
        return String.valueOf(((millis - EPOCH) << 22) | sequence);
    }
}
