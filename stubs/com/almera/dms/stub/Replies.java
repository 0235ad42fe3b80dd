/*
 * Stand-in for the dealer backend: helpers that build the flat JSON envelope
 * ({"status":200|300|301, "message":…, "total_page":N, …}), page lists by the 1-based page_num,
 * and read seed values.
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
