/*
 * Stand-in for the dealer backend: date and time helpers of the in-memory state.
 *
 * Times in the state are local wall-clock strings "yyyy-MM-dd HH:mm[:ss]" (act_time, add_time, pay_time, …)
 * or epoch seconds (add_timestamp). A seed may write a time relative to the day the server starts:
 * "today 10:20", "today-3 14:05:30" (three days ago), "today-1" (yesterday at 00:00). When the server loads a
 * seed, every such string is turned into an absolute time: into epoch seconds when its key ends in
 * "_timestamp", else into "yyyy-MM-dd HH:mm" (or "…:ss" when the seed gave seconds). So that nothing lies in the
 * future, the times of "today" are squeezed into the part of the day already past, keeping their order:
 * "today HH:mm" becomes midnight + (HH:mm x the fraction of today gone by), e.g. "today 12:00" read at 06:00 is 03:00.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Dates {
    public static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    public static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Pattern RELATIVE = Pattern.compile("^today(?:-(\\d+))?(?:\\s+(\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?$");
    private static final Pattern ABSOLUTE = Pattern.compile("^(\\d{4}-\\d{2}-\\d{2})(?:[ T](\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?$");

    private Dates() {
    }

    public static LocalDateTime now() {
        return LocalDateTime.now();
    }

    public static LocalDate today() {
        return LocalDate.now();
    }

    public static String format(LocalDateTime t) {
        return t.format(MINUTES);
    }

    public static String formatSeconds(LocalDateTime t) {
        return t.format(SECONDS);
    }

    public static long epochSeconds(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    public static LocalDateTime fromEpochSeconds(long s) {
        return LocalDateTime.ofEpochSecond(s, 0, ZoneId.systemDefault().getRules().getOffset(java.time.Instant.ofEpochSecond(s)));
    }

    /** "yyyy-MM-dd[ HH:mm[:ss]]" or a relative "today[-N][ HH:mm[:ss]]"; null when empty or not a time. */
    public static LocalDateTime parse(String s) {
        if (s == null) {
            return null;
        }
        String v = s.trim();
        Matcher rel = RELATIVE.matcher(v);
        if (rel.matches()) {
            long back = rel.group(1) == null ? 0 : Long.parseLong(rel.group(1));
            LocalDate day = today().minusDays(back);
            LocalDateTime t = day.atTime(num(rel.group(2)), num(rel.group(3)), num(rel.group(4)));
            if (back == 0) {
                long gone = now().toLocalTime().toSecondOfDay();
                return day.atStartOfDay().plusSeconds(t.toLocalTime().toSecondOfDay() * gone / 86400L);
            }
            return t;
        }
        Matcher abs = ABSOLUTE.matcher(v);
        if (abs.matches()) {
            try {
                return LocalDate.parse(abs.group(1), DAY).atTime(num(abs.group(2)), num(abs.group(3)), num(abs.group(4)));
            } catch (java.time.DateTimeException e) {
                return null;
            }
        }
        return null;
    }

    /** The time of a member: a time string, or epoch seconds for numbers; null when absent or unreadable. */
    public static LocalDateTime of(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            return fromEpochSeconds(p.getAsLong());
        }
        return parse(p.getAsString());
    }

    /** Day parameter "yyyy-MM-dd" (or a longer time, whose day is taken); null when absent or unreadable. */
    public static LocalDate day(String s) {
        LocalDateTime t = parse(s);
        return t == null ? null : t.toLocalDate();
    }

    /** Later first; missing times last. */
    public static int newestFirst(LocalDateTime a, LocalDateTime b) {
        if (a == null && b == null) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        return b.compareTo(a);
    }

    /** Replaces every relative time string in the tree by an absolute one (see the header). */
    public static void resolveRelative(JsonElement tree) {
        if (tree == null) {
            return;
        }
        if (tree.isJsonArray()) {
            JsonArray a = tree.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement e = a.get(i);
                if (e.isJsonArray() || e.isJsonObject()) {
                    resolveRelative(e);
                }
            }
        } else if (tree.isJsonObject()) {
            JsonObject o = tree.getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : new ArrayList<>(o.entrySet())) {
                JsonElement e = m.getValue();
                if (e.isJsonArray() || e.isJsonObject()) {
                    resolveRelative(e);
                } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                    String v = e.getAsString().trim();
                    Matcher rel = RELATIVE.matcher(v);
                    if (rel.matches()) {
                        LocalDateTime t = parse(v);
                        if (m.getKey().endsWith("_timestamp")) {
                            o.addProperty(m.getKey(), epochSeconds(t));
                        } else {
                            o.addProperty(m.getKey(), rel.group(4) != null ? formatSeconds(t) : format(t));
                        }
                    }
                }
            }
        }
    }

    private static int num(String s) {
        return s == null ? 0 : Integer.parseInt(s);
    }
}
