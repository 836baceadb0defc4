/*
 * Formats millisecond timestamps as date strings and reports a file's modification date.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String formatDate(long timestamp, String format) {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between callers; the default time zone applies.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timestamp));
    }

    public static String formatDate(long timestamp) {
        return formatDate(timestamp, "yyyy-MM-dd");
    }

    /**
     * 获取文件修改时间
     *
     * @param filePath 文件路径
     * @return 修改日期，文件不存在时为 1970-01-01
     */
    public static String getFileModifiedDate(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return formatDate(file.lastModified());
        } else {
            return "1970-01-01";
        }
    }
}
