/*
 * Stand-in for the dealer backend: area D (goods) — list_product, change_product_status, list_product_sku,
 * save_product_price.
 *
 * Seed keys goods[]: {product_id, name, cat_name, status, main_sku, virtual?} and skus[]: {sku_id, product_id,
 * prop?:{name, value}, prop2?, price, amount (stock), code, ean?}. A good's price is its main SKU's price and its
 * stock the sum of its SKUs' stock; pictures and QR codes are {base}static/prod/<sku_id>.png and
 * {base}static/qrcode/<sku_id>.png.
 *
 * Codes: status P 出售中 (on the shelf), D 已下架 (off the shelf), A 待审核 (model.enums.GoodStatusEnum).
 *
 * list_product.php(status?, keyword?, page_num): the goods of that status (none or empty: every status) whose name,
 *   product_id or one of whose SKU ids or codes contains the keyword, 10 a page: {total_page, product:[…]}.
 * change_product_status.php(product_id, status P|D): puts a good on the shelf or takes it off; refused when it is
 *   already there.
 * list_product_sku.php(product_id? | keyword? | sku_id (comma-separated ids)?, exclude_virtual 1?, page_num, page_size?): the SKUs of one good, or
 *   those whose name, sku_id or code contains the keyword, virtual ones left out on exclude_virtual=1, 10 a page
 *   unless page_size: {total_page, sku:[…], limit_sku_list:[]}.
 * save_product_price.php(product_id, price_info = JSON [{sku_id, price, amount, code?, ean?}]): sets the price,
 *   stock and codes of the good's SKUs. All rows are checked first: each SKU must belong to the good, the price must
 *   be a number of at least 0 with at most 2 decimals, the stock a whole number of at least 0; else nothing is saved.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GoodsEndpoints {
    static final int PAGE_SIZE = 10;

    private final BackendServer server;

    private GoodsEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        GoodsEndpoints g = new GoodsEndpoints(server);
        server.endpoint("list_product", (p, s) -> g.list(p));
        server.endpoint("change_product_status", (p, s) -> g.changeStatus(p));
        server.endpoint("list_product_sku", (p, s) -> g.skus(p));
        server.endpoint("save_product_price", (p, s) -> g.savePrice(p));
    }

    private JsonArray goods() {
        return Replies.array(server.state(), "goods");
    }

    private JsonArray allSkus() {
        return Replies.array(server.state(), "skus");
    }

    private JsonObject good(String productId) {
        return productId == null ? null : Replies.find(goods(), "product_id", productId);
    }

    /** The SKU of that id, or null. */
    static JsonObject sku(JsonObject state, String skuId) {
        return skuId == null ? null : Replies.find(Replies.array(state, "skus"), "sku_id", skuId);
    }

    /** The good the SKU belongs to, or null. */
    static JsonObject goodOf(JsonObject state, JsonObject sku) {
        return Replies.find(Replies.array(state, "goods"), "product_id", Replies.str(sku, "product_id"));
    }

    /** A SKU as other lists show it: {sku_id, product_id, prop, prop2, name (its good's), price}. */
    static JsonObject skuBrief(JsonObject state, JsonObject sku) {
        JsonObject o = new JsonObject();
        Replies.copy(sku, o, "sku_id", "product_id", "prop", "prop2");
        o.addProperty("name", Replies.str(goodOf(state, sku), "name"));
        o.addProperty("price", Replies.money(Replies.num(sku, "price")));
        return o;
    }

    private JsonObject list(Map<String, String> p) {
        String status = Replies.param(p, "status");
        String keyword = Replies.param(p, "keyword");
        JsonArray rows = new JsonArray();
        for (JsonElement e : goods()) {
            JsonObject good = e.getAsJsonObject();
            if (status != null && !status.equals(Replies.str(good, "status"))) {
                continue;
            }
            if (keyword != null && !matches(good, keyword)) {
                continue;
            }
            rows.add(row(good));
        }
        return Replies.page(rows, p, "product", PAGE_SIZE);
    }

    private boolean matches(JsonObject good, String keyword) {
        if (Replies.str(good, "name").contains(keyword) || Replies.str(good, "product_id").contains(keyword)) {
            return true;
        }
        for (JsonObject sku : skusOf(Replies.str(good, "product_id"))) {
            if (Replies.str(sku, "sku_id").contains(keyword) || Replies.str(sku, "code").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> skusOf(String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : allSkus()) {
            if (productId.equals(Replies.str(e.getAsJsonObject(), "product_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The Good fields the list row and its menu read (GoodAdapter). */
    private JsonObject row(JsonObject good) {
        String mainSku = Replies.str(good, "main_sku");
        JsonObject main = sku(server.state(), mainSku);
        int stock = 0;
        for (JsonObject sku : skusOf(Replies.str(good, "product_id"))) {
            stock += (int) Replies.num(sku, "amount");
        }
        JsonObject o = new JsonObject();
        Replies.copy(good, o, "product_id", "name", "cat_name", "status", "main_sku");
        o.addProperty("price", Replies.money(Replies.num(main, "price")));
        o.addProperty("amount", String.valueOf(stock));
        o.addProperty("pic_url", server.expand("{base}static/prod/" + mainSku + ".png"));
        o.addProperty("main_sku_qrcode", server.expand("{base}static/qrcode/" + mainSku + ".png"));
        JsonObject share = new JsonObject();
        share.addProperty("name", Replies.str(good, "name"));
        share.addProperty("img", Replies.str(o, "pic_url"));
        share.addProperty("url", server.expand("{base}web/product.html?sku_id=" + mainSku));
        share.addProperty("qrcode", Replies.str(o, "main_sku_qrcode"));
        o.add("share_info", share);
        return o;
    }

    private JsonObject changeStatus(Map<String, String> p) {
        JsonObject good = good(Replies.param(p, "product_id"));
        String status = Replies.param(p, "status");
        if (good == null) {
            return Replies.refuse("商品不存在");
        }
        if (!"P".equals(status) && !"D".equals(status)) {
            return Replies.refuse("未知的商品状态");
        }
        if (status.equals(Replies.str(good, "status"))) {
            return Replies.refuse("P".equals(status) ? "商品已上架" : "商品已下架");
        }
        good.addProperty("status", status);
        return Replies.ok();
    }

    private JsonObject skus(Map<String, String> p) {
        String productId = Replies.param(p, "product_id");
        String keyword = Replies.param(p, "keyword");
        String skuIds = Replies.param(p, "sku_id");
        boolean excludeVirtual = "1".equals(Replies.param(p, "exclude_virtual"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : allSkus()) {
            JsonObject sku = e.getAsJsonObject();
            JsonObject good = good(Replies.str(sku, "product_id"));
            if (productId != null && !productId.equals(Replies.str(sku, "product_id"))) {
                continue;
            }
            if (skuIds != null && !java.util.Arrays.asList(skuIds.split(",")).contains(Replies.str(sku, "sku_id"))) {
                continue;
            }
            if (excludeVirtual && Replies.flag(good, "virtual")) {
                continue;
            }
            if (keyword != null && !Replies.str(good, "name").contains(keyword)
                    && !Replies.str(sku, "sku_id").contains(keyword) && !Replies.str(sku, "code").contains(keyword)) {
                continue;
            }
            rows.add(skuRow(sku, good));
        }
        JsonObject reply = Replies.page(rows, p, "sku", Math.max(1, Replies.intParam(p, "page_size", PAGE_SIZE)));
        reply.add("limit_sku_list", new JsonArray());
        return reply;
    }

    /** The SKU fields the price editor and the SKU rows read (PackDetailView, SKUAdapter). */
    private JsonObject skuRow(JsonObject sku, JsonObject good) {
        JsonObject o = new JsonObject();
        Replies.copy(sku, o, "sku_id", "product_id", "code", "ean", "prop", "prop2");
        o.addProperty("name", Replies.str(good, "name"));
        o.addProperty("cat_name", Replies.str(good, "cat_name"));
        o.addProperty("price", Replies.money(Replies.num(sku, "price")));
        o.addProperty("amount", Replies.str(sku, "amount"));
        o.addProperty("pic_thumb", server.expand("{base}static/prod/" + Replies.str(sku, "sku_id") + ".png"));
        return o;
    }

    private JsonObject savePrice(Map<String, String> p) {
        JsonObject good = good(Replies.param(p, "product_id"));
        if (good == null) {
            return Replies.refuse("商品不存在");
        }
        JsonArray rows;
        try {
            rows = JsonParser.parseString(p.getOrDefault("price_info", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Replies.refuse("价格信息格式不正确");
        }
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject sku = sku(server.state(), Replies.str(row, "sku_id"));
            if (sku == null || !Replies.str(good, "product_id").equals(Replies.str(sku, "product_id"))) {
                return Replies.refuse("规格不属于该商品: " + Replies.str(row, "sku_id"));
            }
            if (!Replies.str(row, "price").matches("\\d+(\\.\\d{1,2})?")) {
                return Replies.refuse("价格格式不正确: " + Replies.str(row, "price"));
            }
            if (!Replies.str(row, "amount").matches("\\d+")) {
                return Replies.refuse("库存须为整数: " + Replies.str(row, "amount"));
            }
        }
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            JsonObject sku = sku(server.state(), Replies.str(row, "sku_id"));
            sku.addProperty("price", Replies.money(Double.parseDouble(Replies.str(row, "price"))));
            sku.addProperty("amount", Replies.str(row, "amount"));
            Replies.copy(row, sku, "code", "ean");
        }
        return Replies.ok();
    }
}
