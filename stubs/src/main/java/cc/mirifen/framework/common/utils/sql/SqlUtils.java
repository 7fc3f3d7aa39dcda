package cc.mirifen.framework.common.utils.sql;

import cc.mirifen.framework.common.enums.sql.SqlLikeEnum;

/**
 * Stand-in for the framework's SQL helper (outside code): wraps a value for a LIKE match.
 */
public class SqlUtils {

    public static String sqlLike(String value, SqlLikeEnum likeEnum) {
        if (value == null) {
            return null;
        }
        switch (likeEnum) {
            case sqlLike_Left:
                return "%" + value;
            case sqlLike_Right:
                return value + "%";
            default:
                return "%" + value + "%";
        }
    }
}
