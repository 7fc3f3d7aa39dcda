package cc.mirifen.framework.common.enums.sql;

/**
 * Stand-in for the framework's LIKE modes (outside code): % on both sides, on the left, or on the right.
 */
public enum SqlLikeEnum {
    sqlLike_All,
    sqlLike_Left,
    sqlLike_Right
}
