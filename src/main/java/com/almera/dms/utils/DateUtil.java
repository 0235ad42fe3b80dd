package com.almera.dms.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public final class DateUtil {

    /**
     * A picked date as yyyy-MM-dd; month counts from 0, as date pickers give it.
     */
    public static String formatYmd(int year, int month, int day) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
    }

    /**
     * A timestamp in seconds as yyyy-MM-dd HH:mm:ss.
     */
    public static String formatDateTimeSeconds(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
