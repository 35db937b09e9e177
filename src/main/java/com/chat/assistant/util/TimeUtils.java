package com.chat.assistant.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * The send time in display form "yyyy-MM-dd HH:mm" (seconds, if any, are dropped). Text that
     * doesn't parse is returned unchanged.
     */
    public static String getDate(String sendTime) {
        if (sendTime == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            return format.format(format.parse(sendTime));
        } catch (ParseException e) {
            return sendTime;
        }
    }

    public static long getCurrTime() {
        return System.currentTimeMillis();
    }
}
