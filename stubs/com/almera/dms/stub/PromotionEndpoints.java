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
    }

    private JsonArray packs() {
        return Replies.array(server.state(), "preorders");
    }

    private JsonObject sku(String skuId) {
        return Replies.find(Replies.array(server.state(), "skus"), "sku_id", skuId);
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
            JsonObject sku = sku(Replies.str(line, "sku_id"));
            JsonObject good = Replies.find(Replies.array(server.state(), "goods"), "product_id", Replies.str(sku, "product_id"));
            JsonObject o = new JsonObject();
            Replies.copy(sku, o, "sku_id", "product_id", "prop", "prop2");
            o.addProperty("name", Replies.str(good, "name"));
            o.addProperty("price", Replies.money(Replies.num(sku, "price")));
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
            int max = 0;
            for (JsonElement e : packs()) {
                max = Math.max(max, (int) Replies.num(e.getAsJsonObject(), "preorder_id"));
            }
            pack = new JsonObject();
            pack.addProperty("preorder_id", String.valueOf(max + 1));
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
}
