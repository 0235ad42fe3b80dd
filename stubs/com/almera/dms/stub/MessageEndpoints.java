/*
 * Stand-in for the dealer backend: area C (messages) — list_message_group, list_message, list_board.
 *
 * Seed keys:
 *   board_messages[] {message_id, customer_id, admin_id, content_type (T text, I picture, G goods — the
 *     codes model.enums.MessageEnum TEXT/IMAGE/GOOD should carry; Chat's own note says "T"), content, name? (goods),
 *     add_timestamp (epoch s), reply (0 from the customer, 1 the admin's answer), read} — the message board;
 *   message_groups[] {group_type, title, pic?} — kinds of typed messages; group_type "system" is the system notices;
 *   messages[] {message_id, group_type, admin_id ("" = every admin), title, content, pic?, add_time, is_read 0|1,
 *     read_by?[admin ids], redirect?{type 1 goods | 2 order, relation_id}} — typed and system messages; a message to
 *     every admin is read per admin (read_by), see Inbox.isRead.
 *
 * list_message_group.php() answers Messages for the session's admin:
 *   msg_list: one row per customer the admin has a board conversation with, newest first:
 *     {customer_id, admin_id, customer_name, phone, face, title (alias, name or phone), content (the latest message;
 *     "[图片]" for pictures, "[<goods name>]" for goods), add_timestamp, message_time (the same epoch seconds),
 *     is_reply (1 when the latest message is the admin's), unread (the customer's unread messages)};
 *   group_list: one row per message group except "system": {group_type, title, pic, content (the latest message's
 *     title), add_time, is_read (1 when nothing is unread), unread (count)};
 *   sys_msg: the same row for the "system" group (absent when the seed has no such group).
 * list_message.php(page_num, group_type): msg: that group's messages for the admin, newest first, 10 a page, as
 *   they were ({group_type, title, content, pic, add_time, is_read, redirect}); the page answered is then marked read
 *   for the admin (Inbox.markRead), which may push a count change.
 * list_board.php(phone, page_num): msg_list rows (as above) whose phone or customer name contains phone, 10 a page.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageEndpoints {
    static final int PAGE_SIZE = 10;
    static final String SYSTEM = "system";

    private final BackendServer server;

    private MessageEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        MessageEndpoints m = new MessageEndpoints(server);
        server.endpoint("list_message_group", (p, s) -> m.groups(s));
        server.endpoint("list_message", m::messages);
        server.endpoint("list_board", m::board);
    }

    private JsonObject groups(Session s) {
        JsonObject o = Replies.ok("");
        o.add("msg_list", conversations(s.adminId(), null));
        JsonArray groups = new JsonArray();
        for (JsonElement e : Replies.array(server.state(), "message_groups")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject row = groupRow(g, s.adminId());
            if (SYSTEM.equals(Replies.str(g, "group_type"))) {
                o.add("sys_msg", row);
            } else {
                groups.add(row);
            }
        }
        o.add("group_list", groups);
        return o;
    }

    private JsonObject messages(Map<String, String> p, Session s) {
        String group = Replies.param(p, "group_type");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : Replies.array(server.state(), "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (Inbox.addressedTo(m, s.adminId()) && (group == null || group.equals(Replies.str(m, "group_type")))) {
                hits.add(m);
            }
        }
        hits.sort((a, b) -> Dates.newestFirst(Dates.of(a, "add_time"), Dates.of(b, "add_time")));
        JsonArray rows = new JsonArray();
        for (JsonObject m : hits) {
            rows.add(messageRow(m, s.adminId()));
        }
        JsonObject reply = Replies.page(rows, p, "msg", PAGE_SIZE);
        int pageNum = Math.max(1, Replies.intParam(p, "page_num", 1));
        for (int i = (pageNum - 1) * PAGE_SIZE; i < hits.size() && i < pageNum * PAGE_SIZE; i++) {
            Inbox.markRead(hits.get(i), s.adminId());
        }
        return reply;
    }

    private JsonObject board(Map<String, String> p, Session s) {
        return Replies.page(conversations(s.adminId(), Replies.param(p, "phone", "content")), p, "msg_list", PAGE_SIZE);
    }

    /** A typed/system message as the Message model reads it, is_read as the admin has it. */
    JsonObject messageRow(JsonObject m, String admin) {
        JsonObject o = new JsonObject();
        o.addProperty("group_type", Replies.str(m, "group_type"));
        o.addProperty("title", Replies.str(m, "title"));
        o.addProperty("content", Replies.str(m, "content"));
        o.addProperty("pic", server.expand(Replies.str(m, "pic")));
        o.addProperty("add_time", Replies.str(m, "add_time"));
        o.addProperty("is_read", Inbox.isRead(m, admin) ? 1 : 0);
        if (m.has("redirect") && m.get("redirect").isJsonObject()) {
            o.add("redirect", m.get("redirect").deepCopy());
        }
        return o;
    }

    private JsonObject groupRow(JsonObject g, String admin) {
        String type = Replies.str(g, "group_type");
        JsonObject latest = null;
        int unread = 0;
        for (JsonElement e : Replies.array(server.state(), "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!type.equals(Replies.str(m, "group_type")) || !Inbox.addressedTo(m, admin)) {
                continue;
            }
            if (!Inbox.isRead(m, admin)) {
                unread++;
            }
            if (latest == null || Dates.newestFirst(Dates.of(m, "add_time"), Dates.of(latest, "add_time")) < 0) {
                latest = m;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("group_type", type);
        o.addProperty("title", Replies.str(g, "title"));
        String pic = Replies.str(g, "pic");
        o.addProperty("pic", server.expand(pic.isEmpty() ? "{base}static/group/" + type + ".png" : pic));
        o.addProperty("content", latest == null ? "暂无消息" : Replies.str(latest, "title"));
        o.addProperty("add_time", Replies.str(latest, "add_time"));
        o.addProperty("is_read", unread == 0 ? 1 : 0);
        o.addProperty("unread", unread);
        return o;
    }

    /** The admin's board conversations (one row per customer), newest first; filter on phone or name when given. */
    JsonArray conversations(String admin, String filter) {
        JsonObject state = server.state();
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (JsonElement e : Replies.array(state, "board_messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!Replies.str(m, "admin_id").equals(admin)) {
                continue;
            }
            String cid = Replies.str(m, "customer_id");
            JsonObject prev = latest.get(cid);
            if (prev == null || Replies.num(m, "add_timestamp") >= Replies.num(prev, "add_timestamp")) {
                latest.put(cid, m);
            }
            unread.merge(cid, Inbox.unreadBoard(m) ? 1 : 0, Integer::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : latest.entrySet()) {
            JsonObject m = e.getValue();
            JsonObject c = Inbox.customer(state, e.getKey());
            String name = Replies.str(c, "name");
            String alias = Replies.str(c, "alias");
            String phone = Replies.str(c, "phone");
            if (filter != null && !phone.contains(filter) && !name.contains(filter) && !alias.contains(filter)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("customer_id", e.getKey());
            o.addProperty("admin_id", admin);
            o.addProperty("customer_name", name);
            o.addProperty("phone", phone);
            o.addProperty("face", server.expand(Replies.str(c, "face")));
            o.addProperty("title", !alias.isEmpty() ? alias : !name.isEmpty() ? name : phone);
            o.addProperty("content", preview(m));
            long ts = (long) Replies.num(m, "add_timestamp");
            o.addProperty("add_timestamp", ts);
            o.addProperty("message_time", ts);
            o.addProperty("is_reply", Replies.flag(m, "reply") ? 1 : 0);
            o.addProperty("unread", unread.getOrDefault(e.getKey(), 0));
            rows.add(o);
        }
        rows.sort((a, b) -> Long.compare(b.get("add_timestamp").getAsLong(), a.get("add_timestamp").getAsLong()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    static String preview(JsonObject m) {
        switch (Replies.str(m, "content_type")) {
            case "I":
                return "[图片]";
            case "G":
                String name = Replies.str(m, "name");
                return "[" + (name.isEmpty() ? "商品" : name) + "]";
            default:
                return Replies.str(m, "content");
        }
    }
}
