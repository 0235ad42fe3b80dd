/*
 * Stand-in for the dealer backend: area J (share and posters) — get_product_poster, get_shop_poster, get_my_poster,
 * get_activity_poster, get_poster_signature_template, report_share_succ.
 *
 * Seed key poster_templates[]: {template_id, name, pic_thumb, distributor_id?, item:[TemplateItem {item_id, type
 * LINE|RECT|TEXT|IMG|QRC, text?, color?, size?, lines?, line_height?, width, height, top, left, zindex, …}]}. A
 * template without distributor_id is everybody's.
 *
 * Every poster made is kept under posters[] {poster_id, kind product|shop|card|activity, sku_id?, name?, price?,
 * adwords?, code?, main_body?, activity_id?, user_id, pic, qrcode}; the picture is {base}static/poster/<poster_id>.png
 * (a generated 48x48 PNG, so pic_width/pic_height are 48) and the QR code that of the SKU ({base}static/qrcode/
 * <sku_id>.png) or of the shop.
 *
 * get_product_poster.php(sku_id, adwords, code, main_body): the poster of a SKU with the good's name and the SKU's
 *   price; refused for an unknown SKU.
 * get_shop_poster.php(adwords) / get_my_poster.php(): the poster of the user's shop / card.
 * get_activity_poster.php(activity_id): the poster of a marketing campaign (activity_id required).
 * get_poster_signature_template.php(distributor_id): {template:[…]} — everybody's templates and the distributor's.
 * report_share_succ.php(share, type, content): records a share that went out under share_reports[] {user_id, share,
 *   type, content}; refused without share channel or type.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ShareEndpoints {
    static final int PIC_SIZE = 48;

    private final BackendServer server;

    private ShareEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        ShareEndpoints e = new ShareEndpoints(server);
        server.endpoint("get_product_poster", e::productPoster);
        server.endpoint("get_shop_poster", (p, s) -> e.poster(e.record("shop", s), p, "adwords"));
        server.endpoint("get_my_poster", (p, s) -> e.poster(e.record("card", s), p));
        server.endpoint("get_activity_poster", e::activityPoster);
        server.endpoint("get_poster_signature_template", (p, s) -> e.templates(p));
        server.endpoint("report_share_succ", e::report);
    }

    private JsonObject productPoster(Map<String, String> p, Session s) {
        String skuId = Replies.param(p, "sku_id");
        JsonObject sku = GoodsEndpoints.sku(server.state(), skuId);
        if (sku == null) {
            return Replies.refuse("商品不存在");
        }
        JsonObject good = GoodsEndpoints.goodOf(server.state(), sku);
        JsonObject poster = record("product", s);
        poster.addProperty("sku_id", skuId);
        poster.addProperty("name", Replies.str(good, "name"));
        poster.addProperty("price", Replies.money(Replies.num(sku, "price")));
        poster.addProperty("qrcode", server.expand("{base}static/qrcode/" + skuId + ".png"));
        return poster(poster, p, "adwords", "code", "main_body");
    }

    private JsonObject activityPoster(Map<String, String> p, Session s) {
        if (Replies.param(p, "activity_id") == null) {
            return Replies.refuse("活动不存在");
        }
        return poster(record("activity", s), p, "activity_id");
    }

    /** A new poster of the user, kept in the state; its QR code is the shop's unless set after. */
    private JsonObject record(String kind, Session s) {
        JsonArray posters = Replies.array(server.state(), "posters");
        String id = String.valueOf(BackendServer.nextId(posters, "poster_id"));
        JsonObject poster = new JsonObject();
        poster.addProperty("poster_id", id);
        poster.addProperty("kind", kind);
        poster.addProperty("user_id", s.userId());
        poster.addProperty("pic", server.expand("{base}static/poster/" + id + ".png"));
        poster.addProperty("qrcode", server.expand("{base}static/qrcode/shop_" + s.userId() + ".png"));
        posters.add(poster);
        return poster;
    }

    /** Stores the request's values on the poster and answers Poster {pic, qrcode, pic_width, pic_height}. */
    private JsonObject poster(JsonObject poster, Map<String, String> p, String... keys) {
        for (String key : keys) {
            poster.addProperty(key, p.getOrDefault(key, ""));
        }
        JsonObject reply = Replies.ok();
        Replies.copy(poster, reply, "pic", "qrcode");
        reply.addProperty("pic_width", PIC_SIZE);
        reply.addProperty("pic_height", PIC_SIZE);
        return reply;
    }

    private JsonObject templates(Map<String, String> p) {
        String distributorId = Replies.param(p, "distributor_id");
        JsonArray rows = new JsonArray();
        for (JsonElement e : Replies.array(server.state(), "poster_templates")) {
            JsonObject t = e.getAsJsonObject();
            String owner = Replies.str(t, "distributor_id");
            if (owner.isEmpty() || owner.equals(distributorId)) {
                JsonObject row = t.deepCopy();
                row.addProperty("pic_thumb", server.expand(Replies.str(t, "pic_thumb")));
                rows.add(row);
            }
        }
        JsonObject reply = Replies.ok();
        reply.add("template", rows);
        return reply;
    }

    private JsonObject report(Map<String, String> p, Session s) {
        String share = Replies.param(p, "share");
        String type = Replies.param(p, "type");
        if (share == null || type == null) {
            return Replies.refuse("分享渠道不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", s.userId());
        row.addProperty("share", share);
        row.addProperty("type", type);
        row.addProperty("content", p.getOrDefault("content", ""));
        Replies.array(server.state(), "share_reports").add(row);
        return Replies.ok();
    }
}
