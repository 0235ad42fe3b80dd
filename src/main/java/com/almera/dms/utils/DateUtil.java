package com.almera.dms.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public final class DateUtil {

    /**
     * A timestamp in seconds as yyyy-MM-dd HH:mm:ss.
     */
    public static String formatDateTimeSeconds(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
