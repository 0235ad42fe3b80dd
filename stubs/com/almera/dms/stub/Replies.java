/*
 * Stand-in for the dealer backend: helpers that build the flat JSON envelope
 * ({"status":200|300|301, "message":…, "total_page":N, …}), page lists by the 1-based page_num,
 * build the filter categories that list answers carry, and read seed values.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Replies {
    public static final int OK = 200;
    public static final int REFUSED = 300;
    public static final int RELOGIN = 301;

    private Replies() {
    }

    public static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject ok() {
        return status(OK, "操作成功");
    }

    public static JsonObject ok(String message) {
        return status(OK, message);
    }

    /** A business refusal: the app shows the message. */
    public static JsonObject refuse(String message) {
        return status(REFUSED, message);
    }

    /**
     * One page of a list: {status:200, message, total_page:N, listKey:[…]}.
     * page_num is 1-based (absent or bad means 1); a page past the end is empty.
     */
    public static JsonObject page(JsonArray items, Map<String, String> params, String listKey, int pageSize) {
        int pageNum = Math.max(1, intParam(params, "page_num", 1));
        int total = items.size();
        int totalPage = (total + pageSize - 1) / pageSize;
        JsonArray slice = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < total && i < pageNum * pageSize; i++) {
            slice.add(items.get(i));
        }
        JsonObject o = ok("");
        o.addProperty("total_page", totalPage);
        o.add(listKey, slice);
        return o;
    }

    /**
     * One filter category of a list answer (model Category): {name, param, column, option:[{option_id, text, type}],
     * group_list:[{title:"", option_list:[{option_id, text}]}]}. The app's filter bar shows name, builds its popup
     * from group_list (an empty title hides the group header) and sends param=option_id; option_id "" means
     * "no filter". idsAndTexts alternate option_id, text.
     */
    public static JsonObject category(String name, String param, int column, String... idsAndTexts) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("param", param);
        c.addProperty("column", column);
        JsonArray option = new JsonArray();
        JsonArray items = new JsonArray();
        for (int i = 0; i + 1 < idsAndTexts.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("option_id", idsAndTexts[i]);
            o.addProperty("text", idsAndTexts[i + 1]);
            items.add(o.deepCopy());
            o.addProperty("type", 0);
            option.add(o);
        }
        c.add("option", option);
        JsonObject group = new JsonObject();
        group.addProperty("title", "");
        group.add("option_list", items);
        JsonArray groups = new JsonArray();
        groups.add(group);
        c.add("group_list", groups);
        return c;
    }

    /** A money string with two decimals, e.g. 1299 -> "1299.00". */
    public static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    /** Number value of a member (number or numeric string), or 0. */
    public static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A non-empty string parameter, or null when absent or blank. */
    public static String param(Map<String, String> params, String... keys) {
        for (String k : keys) {
            String v = params.get(k);
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return null;
    }

    /** Integer parameter, or the default when it is absent or not a number. */
    public static int intParam(Map<String, String> params, String key, int dflt) {
        String v = params.get(key);
        if (v == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** String value of a member, or "" when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Boolean value of a member: true, 1 or "1" are true; anything else is false. */
    public static boolean flag(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return false;
        }
        String s = e.getAsString();
        return "true".equals(s) || "1".equals(s);
    }

    /** The array member of a state object, created empty when missing. */
    public static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The object member of a state object, created empty when missing. */
    public static JsonObject object(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject m = new JsonObject();
            o.add(key, m);
            return m;
        }
        return e.getAsJsonObject();
    }

    /** The first object of the array whose member key equals value, or null. */
    public static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Copies the named members of from (when present) onto to. */
    public static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) {
                to.add(k, from.get(k).deepCopy());
            }
        }
    }
}
