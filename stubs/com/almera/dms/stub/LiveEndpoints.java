/*
 * Stand-in for the dealer backend: area K (live selling) — the lives of the shop's live rooms and their goods:
 * list_live_video, get_live_video, save_live_video, delete_live_video, living_prepare, living_auth_url,
 * living_start, living_pause, living_stop, list_live_product, living_product_upload.
 *
 * Seed key live_rooms[]: {room_id, name}. Seed key live_videos[]: {video_id, room_id, name, begin_time
 * ("yyyy-MM-dd HH:mm:ss", relative forms allowed), broadcast, auto_upload 0|1, wxa_share_pic, status (V not yet
 * started, O started — on air or left for now, E ended, I expired), on_air (true while pushing), duration (seconds on
 * air), view_num, like_num, video_landscape "0"|"1", video_show_id, goods:[{sku_id, upload "0"|"1"}]}; the SKUs are
 * those of the goods seed (key skus).
 *
 * list_live_video(page_num): {room:[…], video:[a page of lives, newest begin_time first, 10 a page]}.
 * get_live_video(video_id): the live's fields. delete_live_video(video_id): only a live not yet started.
 * save_live_video(video_id? (edits; only a live not yet started), room_id (a known room), name, begin_time, broadcast?,
 *   auto_upload, wxa_share_pic?, sku_id comma-separated, known SKUs, at least one): {video_id}.
 * living_prepare(video_id): {begin_time, duration, view_num, like_num, video_show_id, room_id, video_landscape,
 *   share_info, prod:[the goods on show]}; refused for an ended live.
 * living_auth_url(video_id): {live_push_url (rtmp, with a fresh auth key), live_socket_url (the websocket stand-in),
 *   room_id, code}; refused for an ended live.
 * living_start(video_id): status O, on air; with auto_upload 1 all its goods go on show; {prod:[the goods on show]};
 *   the room's websocket counters start from the live's view_num and like_num.
 * living_pause(video_id, duration) / living_stop(video_id, duration): off air, duration kept, the room's counters
 *   read back into view_num and like_num; stop ends the live (E). Both refused unless the live has started.
 * list_live_product(video_id, name, sku_id): {video_product:[…]} with upload "1" for goods on show, filtered by a
 *   part of the name and by SKU id when given.
 * living_product_upload(video_id, sku_id comma-separated): puts those of its goods on show while it is on air and
 *   pushes room_notice P with them to the room.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LiveEndpoints {
    static final int PAGE_SIZE = 10;

    private final BackendServer server;

    private LiveEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        LiveEndpoints k = new LiveEndpoints(server);
        server.endpoint("list_live_video", (p, s) -> k.lives(p));
        server.endpoint("get_live_video", (p, s) -> k.live(p));
        server.endpoint("save_live_video", (p, s) -> k.save(p));
        server.endpoint("delete_live_video", (p, s) -> k.delete(p));
        server.endpoint("living_prepare", (p, s) -> k.prepare(p));
        server.endpoint("living_auth_url", (p, s) -> k.authUrl(p));
        server.endpoint("living_start", (p, s) -> k.start(p));
        server.endpoint("living_pause", (p, s) -> k.leave(p, false));
        server.endpoint("living_stop", (p, s) -> k.leave(p, true));
        server.endpoint("list_live_product", (p, s) -> k.products(p));
        server.endpoint("living_product_upload", (p, s) -> k.upload(p));
    }

    private JsonArray rooms() {
        return Replies.array(server.state(), "live_rooms");
    }

    private JsonArray videos() {
        return Replies.array(server.state(), "live_videos");
    }

    private JsonObject video(Map<String, String> p) {
        return Replies.find(videos(), "video_id", Replies.param(p, "video_id"));
    }

    private JsonObject lives(Map<String, String> p) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : videos()) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort((a, b) -> Dates.newestFirst(Dates.of(a, "begin_time"), Dates.of(b, "begin_time")));
        JsonArray rows = new JsonArray();
        for (JsonObject v : sorted) {
            JsonObject o = new JsonObject();
            Replies.copy(v, o, "video_id", "room_id", "name", "begin_time", "broadcast", "auto_upload", "wxa_share_pic",
                    "status");
            rows.add(o);
        }
        JsonObject reply = Replies.page(rows, p, "video", PAGE_SIZE);
        reply.add("room", rooms().deepCopy());
        return reply;
    }

    private JsonObject live(Map<String, String> p) {
        JsonObject v = video(p);
        if (v == null) {
            return Replies.refuse("直播不存在");
        }
        JsonObject reply = Replies.ok();
        Replies.copy(v, reply, "video_id", "room_id", "name", "begin_time", "broadcast", "auto_upload", "wxa_share_pic");
        reply.addProperty("wxa_share_pic_old", Replies.str(v, "wxa_share_pic"));
        return reply;
    }

    private JsonObject save(Map<String, String> p) {
        String videoId = Replies.param(p, "video_id");
        JsonObject v = null;
        if (videoId != null) {
            v = video(p);
            if (v == null) {
                return Replies.refuse("直播不存在");
            }
            if (!"V".equals(Replies.str(v, "status"))) {
                return Replies.refuse("直播已开始，不能修改");
            }
        }
        String name = Replies.param(p, "name");
        if (name == null) {
            return Replies.refuse("请填写直播标题");
        }
        String roomId = Replies.param(p, "room_id");
        if (roomId == null || Replies.find(rooms(), "room_id", roomId) == null) {
            return Replies.refuse("请选择直播间");
        }
        String beginTime = Replies.param(p, "begin_time");
        if (beginTime == null || Dates.parse(beginTime) == null) {
            return Replies.refuse("开始时间不正确");
        }
        JsonArray goods = new JsonArray();
        for (String skuId : Replies.param(p, "sku_id") == null ? new String[0] : p.get("sku_id").split(",")) {
            if (GoodsEndpoints.sku(server.state(), skuId.trim()) == null) {
                return Replies.refuse("商品不存在：" + skuId.trim());
            }
            JsonObject line = new JsonObject();
            line.addProperty("sku_id", skuId.trim());
            line.addProperty("upload", "0");
            goods.add(line);
        }
        if (goods.size() == 0) {
            return Replies.refuse("请添加直播商品");
        }
        if (v == null) {
            v = new JsonObject();
            v.addProperty("video_id", String.valueOf(BackendServer.nextId(videos(), "video_id")));
            v.addProperty("status", "V");
            v.addProperty("on_air", false);
            v.addProperty("duration", 0);
            v.addProperty("view_num", 0);
            v.addProperty("like_num", 0);
            v.addProperty("video_landscape", "0");
            v.addProperty("video_show_id", "L" + Replies.str(v, "video_id"));
            videos().add(v);
        }
        v.addProperty("room_id", roomId);
        v.addProperty("name", name);
        v.addProperty("begin_time", Dates.formatSeconds(Dates.parse(beginTime)));
        v.addProperty("broadcast", p.getOrDefault("broadcast", ""));
        v.addProperty("auto_upload", "1".equals(p.get("auto_upload")) ? 1 : 0);
        String pic = Replies.param(p, "wxa_share_pic");
        if (pic != null) {
            v.addProperty("wxa_share_pic", pic);
        }
        v.add("goods", goods);
        JsonObject reply = Replies.ok();
        reply.addProperty("video_id", Replies.str(v, "video_id"));
        return reply;
    }

    private JsonObject delete(Map<String, String> p) {
        JsonObject v = video(p);
        if (v == null) {
            return Replies.refuse("直播不存在");
        }
        if (!"V".equals(Replies.str(v, "status"))) {
            return Replies.refuse("直播已开始，不能删除");
        }
        videos().remove(v);
        return Replies.ok("删除成功");
    }

    private JsonObject prepare(Map<String, String> p) {
        JsonObject v = video(p);
        JsonObject refused = refuseEnded(v);
        if (refused != null) {
            return refused;
        }
        JsonObject reply = Replies.ok();
        Replies.copy(v, reply, "begin_time", "room_id", "video_show_id", "video_landscape");
        reply.addProperty("duration", (long) Replies.num(v, "duration"));
        reply.addProperty("view_num", (long) Replies.num(v, "view_num"));
        reply.addProperty("like_num", (long) Replies.num(v, "like_num"));
        JsonObject share = new JsonObject();
        share.addProperty("name", Replies.str(v, "name"));
        share.addProperty("description", Replies.str(v, "broadcast"));
        share.addProperty("img", Replies.str(v, "wxa_share_pic"));
        share.addProperty("url", server.expand("{base}web/live/" + Replies.str(v, "video_id")));
        reply.add("share_info", share);
        reply.add("prod", rows(v, null, null, true));
        return reply;
    }

    private JsonObject authUrl(Map<String, String> p) {
        JsonObject v = video(p);
        JsonObject refused = refuseEnded(v);
        if (refused != null) {
            return refused;
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        v.addProperty("code", key.substring(0, 8));
        JsonObject reply = Replies.ok();
        reply.addProperty("live_push_url", "rtmp://127.0.0.1/live/" + Replies.str(v, "video_show_id") + "?auth_key=" + key);
        WebSocketStandIn ws = server.webSocket();
        reply.addProperty("live_socket_url", ws != null ? ws.url() : "");
        reply.addProperty("room_id", Replies.str(v, "room_id"));
        reply.addProperty("code", Replies.str(v, "code"));
        return reply;
    }

    private JsonObject start(Map<String, String> p) {
        JsonObject v = video(p);
        JsonObject refused = refuseEnded(v);
        if (refused != null) {
            return refused;
        }
        v.addProperty("status", "O");
        v.addProperty("on_air", true);
        if (Replies.num(v, "auto_upload") == 1) {
            for (JsonElement e : Replies.array(v, "goods")) {
                e.getAsJsonObject().addProperty("upload", "1");
            }
        }
        WebSocketStandIn ws = server.webSocket();
        if (ws != null) {
            ws.openRoom(Replies.str(v, "room_id"), (int) Replies.num(v, "view_num"), (int) Replies.num(v, "like_num"), 0);
        }
        JsonObject reply = Replies.ok();
        reply.add("prod", rows(v, null, null, true));
        return reply;
    }

    private JsonObject leave(Map<String, String> p, boolean stop) {
        JsonObject v = video(p);
        if (v == null) {
            return Replies.refuse("直播不存在");
        }
        if (!"O".equals(Replies.str(v, "status"))) {
            return Replies.refuse("直播未开始");
        }
        long duration;
        try {
            duration = Long.parseLong(p.getOrDefault("duration", "").trim());
        } catch (NumberFormatException e) {
            return Replies.refuse("直播时长不正确");
        }
        v.addProperty("duration", Math.max(duration, (long) Replies.num(v, "duration")));
        v.addProperty("on_air", false);
        if (stop) {
            v.addProperty("status", "E");
        }
        WebSocketStandIn ws = server.webSocket();
        if (ws != null) {
            int[] c = ws.roomNumbers(Replies.str(v, "room_id"));
            v.addProperty("view_num", Math.max(c[0], (int) Replies.num(v, "view_num")));
            v.addProperty("like_num", Math.max(c[1], (int) Replies.num(v, "like_num")));
        }
        return Replies.ok();
    }

    private JsonObject products(Map<String, String> p) {
        JsonObject v = video(p);
        if (v == null) {
            return Replies.refuse("直播不存在");
        }
        JsonObject reply = Replies.ok();
        reply.add("video_product", rows(v, Replies.param(p, "name"), Replies.param(p, "sku_id"), false));
        return reply;
    }

    private JsonObject upload(Map<String, String> p) {
        JsonObject v = video(p);
        if (v == null) {
            return Replies.refuse("直播不存在");
        }
        if (!Replies.flag(v, "on_air")) {
            return Replies.refuse("直播未在进行中");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (String skuId : p.getOrDefault("sku_id", "").split(",")) {
            JsonObject line = Replies.find(Replies.array(v, "goods"), "sku_id", skuId.trim());
            if (line == null) {
                return Replies.refuse("商品不在本场直播中：" + skuId.trim());
            }
            lines.add(line);
        }
        JsonArray shown = new JsonArray();
        for (JsonObject line : lines) {
            line.addProperty("upload", "1");
            shown.add(row(line));
        }
        WebSocketStandIn ws = server.webSocket();
        if (ws != null) {
            ws.roomProducts(Replies.str(v, "room_id"), shown);
        }
        return Replies.ok("添加商品成功");
    }

    private JsonObject refuseEnded(JsonObject v) {
        if (v == null) {
            return Replies.refuse("直播不存在");
        }
        String status = Replies.str(v, "status");
        if ("E".equals(status) || "I".equals(status)) {
            return Replies.refuse("直播已结束");
        }
        return null;
    }

    private JsonArray rows(JsonObject v, String name, String skuId, boolean shownOnly) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : Replies.array(v, "goods")) {
            JsonObject line = e.getAsJsonObject();
            if (shownOnly && !"1".equals(Replies.str(line, "upload"))) {
                continue;
            }
            if (skuId != null && !skuId.equals(Replies.str(line, "sku_id"))) {
                continue;
            }
            JsonObject row = row(line);
            if (name != null && !Replies.str(row, "product_name").contains(name)) {
                continue;
            }
            rows.add(row);
        }
        return rows;
    }

    /** A live's goods line as VideoLiveProduct. */
    private JsonObject row(JsonObject line) {
        String skuId = Replies.str(line, "sku_id");
        JsonObject sku = GoodsEndpoints.sku(server.state(), skuId);
        JsonObject good = GoodsEndpoints.goodOf(server.state(), sku);
        JsonObject o = new JsonObject();
        o.addProperty("sku_id", skuId);
        o.addProperty("product_name", Replies.str(good, "name"));
        o.addProperty("name", Replies.str(good, "name") + " " + prop(sku, "prop") + prop(sku, "prop2"));
        o.addProperty("adwords", Replies.str(good, "adwords"));
        o.addProperty("price", Replies.money(Replies.num(sku, "price")));
        o.addProperty("amount", Replies.str(sku, "amount"));
        String pic = server.expand("{base}static/prod/" + skuId + ".png");
        o.addProperty("pic_url", pic);
        o.addProperty("pic_thumb", pic);
        o.addProperty("product_status", Replies.str(good, "status"));
        o.addProperty("sku_status", Replies.str(sku, "status").isEmpty() ? "V" : Replies.str(sku, "status"));
        o.addProperty("upload", "1".equals(Replies.str(line, "upload")) ? "1" : "0");
        return o;
    }

    private static String prop(JsonObject sku, String key) {
        JsonElement e = sku == null ? null : sku.get(key);
        return e != null && e.isJsonObject() ? Replies.str(e.getAsJsonObject(), "value") + " " : "";
    }
}
