/*
 * Small date helpers: the current time, and a date moved by whole days and formatted.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the transfer screens show them (yyyy-MM-dd).
 */
public class DateUtils {

    public static Date now() {
        return new Date();
    }

    /** The date so many days after the given one, as yyyy-MM-dd. */
    public static String addDaysFormatted(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries overflow into the month and year, and a negative count moves backwards.
        // The formatter uses the default time zone.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
