package cc.mirifen.framework.common.utils.ids;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Stand-in for the framework's random helper (outside code).
 */
public class RandomUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** length 位数字 */
    public static String generateNumString(int length) {
        return generate("0123456789", length);
    }

    /** length 位小写字母 */
    public static String generateLowerString(int length) {
        return generate("abcdefghijklmnopqrstuvwxyz", length);
    }

    /** 32 位十六进制的随机 id */
    public static String generateStrId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String generate(String chars, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
