/*
 * Formats a millisecond timestamp as text in the caller's SimpleDateFormat pattern, after cutting
 * it to whole seconds.
 */
package com.daldevan.anxindainew.retrofit;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * 时间戳转换成字符窜
     */
    public static String getStrTime(long cc_time, String pattern) {
        String re_strTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // 截去毫秒部分
        long l = cc_time/1000;
        long  ll = l*1000;
        re_strTime = sdf.format(new Date(ll));
        return re_strTime;
    }

}
