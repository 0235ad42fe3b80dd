/*
 * Stand-in for the dealer backend: who sees what, and the unread counts, computed from the state.
 *
 * Users (seed users[]) are admins by admin_id. A user with can_all=1 sees every customer; any other admin sees the
 * customers whose manager is its admin_id. Counts per admin:
 *   new_customer_action = customer_actions[] with seen=false, of the customers the admin sees;
 *   new_msg = board_messages[] to the admin (admin_id) from a customer (reply 0) with read=false
 *           + messages[] (typed and system messages) to the admin or to everyone (admin_id "") that the admin has not
 *             read (isRead: is_read 1, or — for a message to everyone — the admin's id in its read_by[]).
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

public final class Inbox {
    private Inbox() {
    }

    /** The user record of an admin id, or null. */
    public static JsonObject user(JsonObject state, String adminId) {
        return Replies.find(Replies.array(state, "users"), "admin_id", adminId);
    }

    public static boolean canAll(JsonObject user) {
        return Replies.flag(user, "can_all");
    }

    /** Whether the admin sees the customer (see the header). */
    public static boolean sees(JsonObject state, String adminId, JsonObject customer) {
        if (customer == null) {
            return false;
        }
        if (canAll(user(state, adminId))) {
            return true;
        }
        return adminId != null && !adminId.isEmpty() && adminId.equals(Replies.str(customer, "manager"));
    }

    public static JsonObject customer(JsonObject state, String customerId) {
        return Replies.find(Replies.array(state, "customers"), "customer_id", customerId);
    }

    /** The newest action of a customer (by act_time), or null. */
    public static JsonObject latestAction(JsonObject state, String customerId) {
        JsonObject best = null;
        LocalDateTime bestTime = null;
        for (JsonElement e : Replies.array(state, "customer_actions")) {
            JsonObject a = e.getAsJsonObject();
            if (!Replies.str(a, "customer_id").equals(customerId)) {
                continue;
            }
            LocalDateTime t = Dates.of(a, "act_time");
            if (best == null || Dates.newestFirst(t, bestTime) < 0) {
                best = a;
                bestTime = t;
            }
        }
        return best;
    }

    public static boolean hasUnseenAction(JsonObject state, String customerId) {
        for (JsonElement e : Replies.array(state, "customer_actions")) {
            JsonObject a = e.getAsJsonObject();
            if (Replies.str(a, "customer_id").equals(customerId) && !Replies.flag(a, "seen")) {
                return true;
            }
        }
        return false;
    }

    public static int newCustomerAction(JsonObject state, String adminId) {
        int n = 0;
        for (JsonElement e : Replies.array(state, "customer_actions")) {
            JsonObject a = e.getAsJsonObject();
            if (!Replies.flag(a, "seen") && sees(state, adminId, customer(state, Replies.str(a, "customer_id")))) {
                n++;
            }
        }
        return n;
    }

    /** A board message the customer sent (not the admin's reply) that the admin has not read. */
    public static boolean unreadBoard(JsonObject m) {
        return !Replies.flag(m, "reply") && !Replies.flag(m, "read");
    }

    public static int unreadBoardMessages(JsonObject state, String adminId) {
        int n = 0;
        for (JsonElement e : Replies.array(state, "board_messages")) {
            JsonObject m = e.getAsJsonObject();
            if (Replies.str(m, "admin_id").equals(adminId) && unreadBoard(m)) {
                n++;
            }
        }
        return n;
    }

    /** Whether a typed/system message is addressed to the admin ("" or absent admin_id = every admin). */
    public static boolean addressedTo(JsonObject message, String adminId) {
        String to = Replies.str(message, "admin_id");
        return to.isEmpty() || to.equals(adminId);
    }

    /** Whether the admin has read the typed/system message (see the header). */
    public static boolean isRead(JsonObject message, String adminId) {
        if (Replies.flag(message, "is_read")) {
            return true;
        }
        JsonElement by = message.get("read_by");
        if (by != null && by.isJsonArray()) {
            for (JsonElement e : by.getAsJsonArray()) {
                if (e.getAsString().equals(adminId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Marks the message read for the admin: is_read 1 for a message to that admin, read_by += admin for one to all. */
    public static void markRead(JsonObject message, String adminId) {
        if (Replies.str(message, "admin_id").isEmpty()) {
            if (!isRead(message, adminId)) {
                Replies.array(message, "read_by").add(adminId);
            }
        } else {
            message.addProperty("is_read", 1);
        }
    }

    public static int unreadMessages(JsonObject state, String adminId) {
        int n = 0;
        for (JsonElement e : Replies.array(state, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (addressedTo(m, adminId) && !isRead(m, adminId)) {
                n++;
            }
        }
        return n;
    }

    public static int newMsg(JsonObject state, String adminId) {
        return unreadBoardMessages(state, adminId) + unreadMessages(state, adminId);
    }

    /** {new_msg, new_customer_action} of the admin. */
    public static int[] counts(JsonObject state, String adminId) {
        return new int[]{newMsg(state, adminId), newCustomerAction(state, adminId)};
    }

    /** The admin ids of every user who sees the customer. */
    public static java.util.List<String> adminsSeeing(JsonObject state, JsonObject customer) {
        java.util.List<String> out = new java.util.ArrayList<>();
        JsonArray users = Replies.array(state, "users");
        for (JsonElement e : users) {
            String id = Replies.str(e.getAsJsonObject(), "admin_id");
            if (!id.isEmpty() && sees(state, id, customer) && !out.contains(id)) {
                out.add(id);
            }
        }
        return out;
    }
}
