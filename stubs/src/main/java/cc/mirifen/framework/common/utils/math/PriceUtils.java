package cc.mirifen.framework.common.utils.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in for the framework's price helper (outside code): amounts to two decimals, half up; empty is 0.00.
 */
public class PriceUtils {

    public static BigDecimal format(BigDecimal amount) {
        return (amount == null ? BigDecimal.ZERO : amount).setScale(2, RoundingMode.HALF_UP);
    }

    public static BigDecimal format(String amount) {
        return format(amount == null || amount.trim().isEmpty() ? null : new BigDecimal(amount.trim()));
    }
}
