/*
 * Formats and parses the date and time texts the screens show and the server exchanges, and splits
 * time spans into parts. Every call builds its own SimpleDateFormat with Locale.CHINA, because
 * SimpleDateFormat is not thread-safe and one shared instance could not serve several threads at
 * once. The parsers never throw: text they cannot read falls back to the current time, and
 * parseDate also cuts it to midnight. Timestamps come in both seconds and milliseconds, and the
 * seconds variants multiply by 1000 before delegating.
 */
package com.almera.dms.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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
        // For example, month 11 and day 5 print as "-12-05", and %04d pads the year to four
        // digits.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
    }

    /**
     * A timestamp in milliseconds as yyyy-MM-dd.
     */
    public static String formatYmdMillis(long millis) {
        // Uses the device's default time zone, as do all the formats here.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A calendar's day as yyyy-MM-dd; no calendar gives "".
     */
    public static String formatYmdCalendar(Calendar calendar) {
        return calendar == null ? "" : formatYmdMillis(calendar.getTimeInMillis());
    }

    /**
     * A calendar's day as MM-dd, the short form of a range.
     */
    public static String formatMonthDay(Calendar calendar) {
        // A null calendar throws here, unlike in formatYmdCalendar.
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * A yyyy-MM-dd date as a Calendar at its midnight; an empty or unreadable text gives today.
     */
    public static Calendar parseDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // parse reads only as much text as the pattern needs, so trailing text such as a time
            // is ignored and the result is that day's midnight. SimpleDateFormat is lenient, so a
            // month of 13 rolls into the next year.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            // Only the failure path needs clearing, because a parsed day is already at midnight.
            clearTime(calendar);
        }
        return calendar;
    }

    /**
     * Sets the calendar to the midnight of its day.
     */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * A timestamp in seconds as yyyy-MM-dd HH:mm:ss.
     */
    public static String formatDateTimeSeconds(long seconds) {
        // Multiplying by 1000 happens in long, so it does not overflow for any real timestamp.
        return formatDateTime(seconds * 1000);
    }

    /**
     * A timestamp in seconds as yyyy-MM-dd.
     */
    public static String formatDateSeconds(long seconds) {
        return formatYmdMillis(seconds * 1000);
    }

    /**
     * A timestamp in seconds as a calendar.
     */
    public static Calendar calendarFromSeconds(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar;
    }

    /**
     * The time between two timestamps in seconds as {days, hours, minutes, seconds}.
     */
    public static int[] diffParts(long fromSeconds, long toSeconds) {
        long diff = toSeconds - fromSeconds;
        // For example, 90061 seconds give {1, 1, 1, 1}. Java's / and % keep the sign, so a
        // negative span gives negative parts.
        return new int[]{(int) (diff / 86400), (int) (diff % 86400 / 3600), (int) (diff % 3600 / 60), (int) (diff % 60)};
    }

    /**
     * Chat times closer than this to the message before are not shown again.
     */
    private static final long CHAT_TIME_INTERVAL = 5 * 60 * 1000;

    /**
     * Whether a time (ms) lies within the chat interval after the one before it (ms; 0 when there is none).
     */
    public static boolean isWithinInterval(long time, long previous) {
        // For example, 4 minutes after the previous time gives true and 5 minutes gives false. A
        // time earlier than the previous one also gives true.
        return previous != 0 && time - previous < CHAT_TIME_INTERVAL;
    }

    /**
     * A time in ms as yyyy-MM-dd HH:mm.
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A time in ms as yyyy-MM-dd HH:mm (the pickers' labels).
     */
    public static String formatMinute(long millis) {
        return formatTime(millis);
    }

    /**
     * A yyyy-MM-dd HH:mm:ss time (the server's form; yyyy-MM-dd HH:mm is read too) as a Calendar; an empty or
     * unreadable text gives now.
     */
    public static Calendar parseDateTime(String time) {
        Calendar calendar = Calendar.getInstance();
        // The seconds pattern is tried first. Text without seconds fails it and falls through to
        // the shorter pattern, while the reverse order would accept full text and drop its
        // seconds.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time));
                return calendar;
            } catch (ParseException | NullPointerException e) {
                // the next pattern
            }
        }
        // Neither pattern matched, so the calendar still holds the time of the call.
        return calendar;
    }

    /**
     * A yyyy-MM-dd HH:mm time (the pickers' labels) as a Calendar; an empty or unreadable text gives now.
     */
    public static Calendar parseMinute(String time) {
        return parseDateTime(time);
    }

    /**
     * A span of ms in parts: {ms, days, hours, minutes, seconds, the whole span in ms}; the parts of a negative span
     * are those of its size.
     */
    public static long[] splitDuration(long millis) {
        long size = Math.abs(millis);
        // Hours, minutes and seconds are what remains after the larger units. For example,
        // 90061500 gives {500, 1, 1, 1, 1, 90061500}, and -90061500 gives the same parts with
        // -90061500 last.
        return new long[]{size % 1000, size / 86400000L, size / 3600000L % 24, size / 60000L % 60, size / 1000 % 60, millis};
    }

    /**
     * From one time to another (negative when to lies before from), in the parts of splitDuration.
     */
    public static long[] diffDuration(Calendar from, Calendar to) {
        return splitDuration(to.getTimeInMillis() - from.getTimeInMillis());
    }

    /**
     * A time in ms as 12月5日 20:00 (the month and day of a live that starts another day).
     */
    public static String formatChineseMonthDay(long millis) {
        return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A time in ms as yyyy-MM-dd HH:mm:ss, the form the server takes.
     */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Moves the calendar one day on.
     */
    public static void nextDay(Calendar calendar) {
        // add carries over month and year ends, so the last day of a month moves to the first day
        // of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Moves the calendar one day back.
     */
    public static void previousDay(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, -1);
    }
}
