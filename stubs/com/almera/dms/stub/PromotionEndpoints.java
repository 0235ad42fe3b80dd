/*
 * Stand-in for the dealer backend: area G (promotions) — the combo packs: list_preorder, preorder, save_preorder,
 * delete_preorder.
 *
 * Seed key preorders[]: {preorder_id, name, lines:[{sku_id, quantity, price}]}, price being the pack's unit price
 * of that SKU; the SKUs are those of the goods seed (key skus).
 *
 * list_preorder.php(page_num): the packs, newest first, 10 a page: {total_page, preorder:[{preorder_id, name,
 *   total (the SKUs' own prices times the quantities), discount (total less the pack prices times the quantities),
 *   qrcode}]}.
 * preorder.php(preorder_id): its lines as SKUs {sku_id, name, prop, prop2, price (the SKU's own), package_price,
 *   quantity}: {sku:[…], limit_sku_list:[]}.
 * save_preorder.php(preorder_id, "0" or empty adds; name; product_info = JSON [{sku_id, quantity, price}]): every
 *   line is checked first (known SKU, quantity a whole number of at least 1, price a number with at most 2
 *   decimals) and the name must be given; else nothing is saved.
 * delete_preorder.php(preorder_id): removes the pack; refused when there is none.
 *
 * Seed key coupons[]: {coupon_id, name, spending, discount, every, home_show, begin_date, end_date, amount,
 * received, coupon_status (V working, I stopped), can_share, offline, receive_begin_date, receive_end_date,
 * limit_num, remark, limit_sku_list:[sku_id]}.
 * list_coupon.php(status, page_num): the coupons of that state, newest first, 10 a page: {total_page, coupon:[…]}.
 * valid_coupon.php(coupon_id): stops a working coupon or sets a stopped one working.
 * save_coupon.php(coupon_id "0" adds; the fields above, status, limit_sku_ids comma-separated): discount, spending
 *   and amount must be numbers, each limited SKU must exist; else nothing is saved.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class PromotionEndpoints {
    private final BackendServer server;

    private PromotionEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        PromotionEndpoints g = new PromotionEndpoints(server);
        server.endpoint("list_preorder", (p, s) -> g.packs(p));
        server.endpoint("preorder", (p, s) -> g.pack(p));
        server.endpoint("save_preorder", (p, s) -> g.savePack(p));
        server.endpoint("delete_preorder", (p, s) -> g.deletePack(p));
        server.endpoint("list_coupon", (p, s) -> g.coupons(p));
        server.endpoint("valid_coupon", (p, s) -> g.toggleCoupon(p));
        server.endpoint("save_coupon", (p, s) -> g.saveCoupon(p));
    }

    private JsonArray packs() {
        return Replies.array(server.state(), "preorders");
    }

    private JsonObject sku(String skuId) {
        return GoodsEndpoints.sku(server.state(), skuId);
    }

    private JsonObject packs(Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (int i = packs().size() - 1; i >= 0; i--) {
            JsonObject pack = packs().get(i).getAsJsonObject();
            double total = 0;
            double paid = 0;
            for (JsonElement e : Replies.array(pack, "lines")) {
                JsonObject line = e.getAsJsonObject();
                double quantity = Replies.num(line, "quantity");
                total += Replies.num(sku(Replies.str(line, "sku_id")), "price") * quantity;
                paid += Replies.num(line, "price") * quantity;
            }
            JsonObject o = new JsonObject();
            Replies.copy(pack, o, "preorder_id", "name");
            o.addProperty("total", Replies.money(total));
            o.addProperty("discount", Replies.money(total - paid));
            o.addProperty("qrcode", server.expand("{base}static/qrcode/preorder_" + Replies.str(pack, "preorder_id") + ".png"));
            rows.add(o);
        }
        return Replies.page(rows, p, "preorder", GoodsEndpoints.PAGE_SIZE);
    }

    private JsonObject pack(Map<String, String> p) {
        JsonObject pack = Replies.find(packs(), "preorder_id", Replies.param(p, "preorder_id"));
        if (pack == null) {
            return Replies.refuse("套餐不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : Replies.array(pack, "lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject o = GoodsEndpoints.skuBrief(server.state(), sku(Replies.str(line, "sku_id")));
            o.addProperty("package_price", Replies.str(line, "price"));
            o.addProperty("quantity", Replies.str(line, "quantity"));
            rows.add(o);
        }
        JsonObject reply = Replies.ok();
        reply.add("sku", rows);
        reply.add("limit_sku_list", new JsonArray());
        return reply;
    }

    private JsonObject savePack(Map<String, String> p) {
        String name = Replies.param(p, "name");
        if (name == null) {
            return Replies.refuse("请填写套餐名称");
        }
        JsonArray rows;
        try {
            rows = JsonParser.parseString(p.getOrDefault("product_info", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Replies.refuse("套餐商品格式不正确");
        }
        if (rows.size() == 0) {
            return Replies.refuse("请添加套餐商品");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (sku(Replies.str(row, "sku_id")) == null) {
                return Replies.refuse("规格不存在: " + Replies.str(row, "sku_id"));
            }
            if (!Replies.str(row, "quantity").matches("[1-9]\\d*")) {
                return Replies.refuse("数量须为正整数: " + Replies.str(row, "quantity"));
            }
            if (!Replies.str(row, "price").matches("\\d+(\\.\\d{1,2})?")) {
                return Replies.refuse("价格格式不正确: " + Replies.str(row, "price"));
            }
            JsonObject line = new JsonObject();
            Replies.copy(row, line, "sku_id", "quantity");
            line.addProperty("price", Replies.money(Double.parseDouble(Replies.str(row, "price"))));
            lines.add(line);
        }
        String id = Replies.param(p, "preorder_id");
        JsonObject pack = id == null || "0".equals(id) ? null : Replies.find(packs(), "preorder_id", id);
        if (pack == null) {
            if (id != null && !"0".equals(id)) {
                return Replies.refuse("套餐不存在");
            }
            pack = new JsonObject();
            pack.addProperty("preorder_id", String.valueOf(BackendServer.nextId(packs(), "preorder_id")));
            packs().add(pack);
        }
        pack.addProperty("name", name);
        pack.add("lines", lines);
        return Replies.ok();
    }

    private JsonObject deletePack(Map<String, String> p) {
        JsonObject pack = Replies.find(packs(), "preorder_id", Replies.param(p, "preorder_id"));
        if (pack == null) {
            return Replies.refuse("套餐不存在");
        }
        packs().remove(pack);
        return Replies.ok();
    }

    private JsonArray coupons() {
        return Replies.array(server.state(), "coupons");
    }

    private JsonObject coupons(Map<String, String> p) {
        String status = Replies.param(p, "status");
        JsonArray rows = new JsonArray();
        for (int i = coupons().size() - 1; i >= 0; i--) {
            JsonObject coupon = coupons().get(i).getAsJsonObject();
            if (status == null || status.equals(Replies.str(coupon, "coupon_status"))) {
                JsonObject o = coupon.deepCopy();
                o.addProperty("qrcode", server.expand("{base}static/qrcode/coupon_" + Replies.str(coupon, "coupon_id") + ".png"));
                rows.add(o);
            }
        }
        return Replies.page(rows, p, "coupon", GoodsEndpoints.PAGE_SIZE);
    }

    private JsonObject toggleCoupon(Map<String, String> p) {
        JsonObject coupon = Replies.find(coupons(), "coupon_id", Replies.param(p, "coupon_id"));
        if (coupon == null) {
            return Replies.refuse("优惠券不存在");
        }
        coupon.addProperty("coupon_status", "V".equals(Replies.str(coupon, "coupon_status")) ? "I" : "V");
        return Replies.ok();
    }

    private JsonObject saveCoupon(Map<String, String> p) {
        for (String key : new String[]{"discount", "spending", "amount"}) {
            if (!p.getOrDefault(key, "").matches("\\d+(\\.\\d{1,2})?")) {
                return Replies.refuse("请填写正确的金额和数量");
            }
        }
        JsonArray skus = new JsonArray();
        for (String id : p.getOrDefault("limit_sku_ids", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (sku(id.trim()) == null) {
                return Replies.refuse("规格不存在: " + id.trim());
            }
            skus.add(id.trim());
        }
        String id = Replies.param(p, "coupon_id");
        JsonObject coupon = id == null || "0".equals(id) ? null : Replies.find(coupons(), "coupon_id", id);
        if (coupon == null) {
            if (id != null && !"0".equals(id)) {
                return Replies.refuse("优惠券不存在");
            }
            coupon = new JsonObject();
            coupon.addProperty("coupon_id", String.valueOf(BackendServer.nextId(coupons(), "coupon_id")));
            coupon.addProperty("received", 0);
            coupons().add(coupon);
        }
        for (String key : new String[]{"spending", "discount", "begin_date", "end_date", "amount", "limit_num", "remark",
                "receive_begin_date", "receive_end_date"}) {
            coupon.addProperty(key, p.getOrDefault(key, ""));
        }
        for (String key : new String[]{"every", "home_show", "can_share", "offline"}) {
            coupon.addProperty(key, Replies.intParam(p, key, 0));
        }
        coupon.addProperty("name", p.getOrDefault("admin_name", ""));
        coupon.addProperty("coupon_status", "I".equals(p.get("status")) ? "I" : "V");
        coupon.add("limit_sku_list", skus);
        return Replies.ok();
    }
}
