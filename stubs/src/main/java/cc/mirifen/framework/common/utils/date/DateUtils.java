package cc.mirifen.framework.common.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the framework's date helper (outside code). An empty pattern means "yyyy-MM-dd HH:mm:ss";
 * a string that cannot be parsed gives null.
 */
public class DateUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** 当前时间 */
    public static Date now() {
        return new Date();
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /** 今天零点 */
    public static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** 今天，yyyy-MM-dd */
    public static String date() {
        return formatDate(new Date(), DATE_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern == null || pattern.isEmpty() ? DATETIME_PATTERN : pattern).format(date);
    }

    public static Date getDateFromString(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern == null || pattern.isEmpty() ? DATETIME_PATTERN : pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** 按长度取格式：yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss */
    public static Date StrToDate(String text) {
        if (text == null) {
            return null;
        }
        return getDateFromString(text, text.trim().length() <= DATE_PATTERN.length() ? DATE_PATTERN : DATETIME_PATTERN);
    }

    public static Date StrToDate(String text, String pattern) {
        return pattern == null || pattern.isEmpty() ? StrToDate(text) : getDateFromString(text, pattern);
    }

    public static Date getAddDateByDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** 星期几：周一为 1，周日为 7 */
    public static int getWeekIndexOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
    }
}
