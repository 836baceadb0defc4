/*
 * Turns the gap between now and a date into a short Chinese label, using the largest unit whose
 * threshold the gap has passed.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * How long ago a time was, as the forum lists show it.
 */
public class DateUtils2 {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** "刚刚", "N分钟前", "N小时前", "N天前" (up to 30 days), else the date as yyyy-MM-dd. */
    public static String relativeTimeBefore(Date date) {
        // A date in the future gives a negative gap and so counts as "刚刚". Units are rounded down:
        // 90 minutes is 5,400,000 ms, which divided by HOUR gives 1, so the label is "1小时前".
        long passed = System.currentTimeMillis() - date.getTime();
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        } else if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
