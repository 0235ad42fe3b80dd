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
 * list_board_message.php(customer_id, admin_id, page_num): Chat {title (the customer's alias, name or phone),
 *   msg_list}: the board of the customer with the admin (admin_id, else the session's), newest first, 10 a page, as
 *   Chat.Msg {message_id, face (the customer's, or the admin's for its answers), content_type, content,
 *   add_timestamp, reply, pic / thumb {pic_url, width, height} (the thumb fits 200x200), product {sku_id, name,
 *   price, pic_thumb}}; the customer's messages on the page answered are then marked read.
 * save_board_message.php(customer_id, admin_id?, content_type T|I|G, content | pic+pic_thumb |
 *   sku_id+name+pic_thumb+price): stores the admin's answer (reply 1, now; nothing is pushed, the sending screen
 *   reloads itself); a picture's size is read from the uploaded file. An empty text, a picture without pic or goods without sku_id are refused (300).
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
        server.endpoint("list_board_message", m::chat);
        server.endpoint("save_board_message", m::send);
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

    private JsonObject chat(Map<String, String> p, Session s) {
        JsonObject state = server.state();
        String customerId = Replies.param(p, "customer_id");
        String admin = Replies.param(p, "admin_id") != null ? Replies.param(p, "admin_id") : s.adminId();
        JsonObject customer = Inbox.customer(state, customerId);
        if (customer == null) {
            return Replies.refuse("客户不存在");
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : Replies.array(state, "board_messages")) {
            JsonObject m = e.getAsJsonObject();
            if (customerId.equals(Replies.str(m, "customer_id")) && admin.equals(Replies.str(m, "admin_id"))) {
                hits.add(m);
            }
        }
        hits.sort((a, b) -> Double.compare(Replies.num(b, "add_timestamp"), Replies.num(a, "add_timestamp")));
        JsonArray rows = new JsonArray();
        for (JsonObject m : hits) {
            rows.add(chatRow(m, customer, Inbox.user(state, admin)));
        }
        JsonObject reply = Replies.page(rows, p, "msg_list", PAGE_SIZE);
        int pageNum = Math.max(1, Replies.intParam(p, "page_num", 1));
        for (int i = (pageNum - 1) * PAGE_SIZE; i < hits.size() && i < pageNum * PAGE_SIZE; i++) {
            hits.get(i).addProperty("read", true);
        }
        String name = Replies.str(customer, "name");
        String alias = Replies.str(customer, "alias");
        reply.addProperty("title", !alias.isEmpty() ? alias : !name.isEmpty() ? name : Replies.str(customer, "phone"));
        return reply;
    }

    /** A board message as Chat.Msg reads it. */
    private JsonObject chatRow(JsonObject m, JsonObject customer, JsonObject admin) {
        JsonObject o = new JsonObject();
        Replies.copy(m, o, "message_id", "content_type", "content", "add_timestamp");
        boolean reply = Replies.flag(m, "reply");
        o.addProperty("reply", reply ? 1 : 0);
        o.addProperty("face", server.expand(Replies.str(reply ? admin : customer, "face")));
        if (m.has("pic") && m.get("pic").isJsonObject()) {
            JsonObject pic = m.getAsJsonObject("pic").deepCopy();
            pic.addProperty("pic_url", url(Replies.str(pic, "pic_url")));
            o.add("pic", pic);
            JsonObject thumb = pic.deepCopy();
            double w = Replies.num(pic, "width");
            double h = Replies.num(pic, "height");
            double scale = Math.min(1, 200 / Math.max(1, Math.max(w, h)));
            thumb.addProperty("pic_url", url(Replies.str(m, "pic_thumb").isEmpty() ? Replies.str(pic, "pic_url") : Replies.str(m, "pic_thumb")));
            thumb.addProperty("width", (int) Math.round(w * scale));
            thumb.addProperty("height", (int) Math.round(h * scale));
            o.add("thumb", thumb);
        }
        if ("G".equals(Replies.str(m, "content_type"))) {
            JsonObject product = new JsonObject();
            Replies.copy(m, product, "sku_id", "name", "price");
            String thumb = Replies.str(m, "pic_thumb");
            product.addProperty("pic_thumb", url(thumb.isEmpty() ? "static/prod/" + Replies.str(m, "sku_id") + ".png" : thumb));
            o.add("product", product);
        }
        return o;
    }

    /** An address of this server for a path relative to it; absolute ones as they are. */
    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.getBaseUrl() + path;
    }

    private JsonObject send(Map<String, String> p, Session s) {
        String customerId = Replies.param(p, "customer_id");
        String type = p.getOrDefault("content_type", "");
        if (Inbox.customer(server.state(), customerId) == null) {
            return Replies.refuse("客户不存在");
        }
        JsonObject m = new JsonObject();
        m.addProperty("customer_id", customerId);
        m.addProperty("admin_id", Replies.param(p, "admin_id") != null ? Replies.param(p, "admin_id") : s.adminId());
        m.addProperty("content_type", type);
        m.addProperty("content", p.getOrDefault("content", ""));
        if ("T".equals(type) && Replies.param(p, "content") == null) {
            return Replies.refuse("请输入内容");
        } else if ("I".equals(type)) {
            String pic = Replies.param(p, "pic");
            if (pic == null) {
                return Replies.refuse("没有图片");
            }
            m.add("pic", picture(pic));
            m.addProperty("pic_thumb", p.getOrDefault("pic_thumb", ""));
        } else if ("G".equals(type)) {
            if (Replies.param(p, "sku_id") == null) {
                return Replies.refuse("没有商品");
            }
            for (String key : new String[]{"sku_id", "name", "price", "pic_thumb"}) {
                m.addProperty(key, p.getOrDefault(key, ""));
            }
        } else if (!"T".equals(type)) {
            return Replies.refuse("不支持的消息类型");
        }
        m.addProperty("message_id", String.valueOf(BackendServer.nextId(Replies.array(server.state(), "board_messages"), "message_id")));
        m.addProperty("add_timestamp", Dates.epochSeconds(Dates.now()));
        m.addProperty("reply", 1);
        m.addProperty("read", true);
        Replies.array(server.state(), "board_messages").add(m);
        return Replies.ok();
    }

    /** {pic_url, width, height} of a picture address, the size read from the upload it names (0 when unknown). */
    private JsonObject picture(String address) {
        JsonObject pic = new JsonObject();
        pic.addProperty("pic_url", address);
        int width = 0;
        int height = 0;
        byte[] data = server.upload(address.startsWith(server.getBaseUrl()) ? address.substring(server.getBaseUrl().length()) : address);
        try {
            java.awt.image.BufferedImage image = data == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (java.io.IOException e) {
            // not a picture: its size stays unknown
        }
        pic.addProperty("width", width);
        pic.addProperty("height", height);
        return pic;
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
