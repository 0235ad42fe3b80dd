/*
 * Stand-in for the dealer backend: supply chain and settlement — designers (shop_type D/C) file reports of their
 * customers naming the shops they send them to; a shop (shop_type M) builds a settlement order from a report and the
 * customer's orders in the shop, with rebate lines; the designer confirms it, the shop settles the rebate, the
 * designer confirms the settlement, and the rebate payment it makes is marked paid by the shop.
 *
 * Seed keys: supply_shops[]: {shop_id, name, brand_name, logo, mall_name, expire_time}; supply_records[]: {record_id,
 * designer_shop_id, designer_name, designer_phone, type (the filer's shop_type), user_name, user_phone, user_contact
 * (csv), address, remark, is_rebate "0"/"1", add_time, shop_ids[]}; supply_shop_orders[]: {order_id, paper_order_id,
 * shop_id, shop_name, user_phone, price, payment, add_time} (the shops' own orders a settlement order can name; they are
 * listed with the ratio options);
 * supply_rebate_ratios: "3,5,8" (the rebate ratio options, in percent); supply_chain_orders[]: {supply_chain_order_id,
 * record_id, shop_id, status, price, rebate_price, rebate_money, pay_money, trans_money, is_clearing, arr_order_id[],
 * rebate_price_detail[{price, ratio, remark}], order_logs[{add_time, remark}], add_time}; supply_trans[]: {trans_id,
 * supply_chain_order_id, type, status, trans_money, add_time}.
 * Order states: N to edit (the designer found it wrong), S to confirm (designer), D to settle the rebate (shop),
 * C to confirm the settlement (designer), P settlement refused (shop settles again), F done. The rebate money is
 * computed here: the sum of each line's amount times its ratio. Refusals answer 300 (302 for a taken customer or order).
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SupplyEndpoints {
    private static final Map<String, String> ORDER_STATES = new LinkedHashMap<>();
    private static final Map<String, String> TRANS_STATES = new LinkedHashMap<>();
    private static final Map<String, String> TRANS_TYPES = new LinkedHashMap<>();

    static {
        ORDER_STATES.put("N", "待编辑");
        ORDER_STATES.put("S", "待确认");
        ORDER_STATES.put("D", "待返点清算");
        ORDER_STATES.put("C", "返点清算确认");
        ORDER_STATES.put("P", "返点清算被拒");
        ORDER_STATES.put("F", "已完成");
        TRANS_STATES.put("N", "待付款");
        TRANS_STATES.put("P", "已付款");
        TRANS_TYPES.put("P", "返点付款");
    }

    private final BackendServer server;

    private SupplyEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        SupplyEndpoints e = new SupplyEndpoints(server);
        server.endpoint("list_supply_shop", (p, s) -> e.shops(p));
        server.endpoint("list_supply_chain_record", (p, s) -> e.records(p, s, "list"));
        server.endpoint("select_supply_chain_record", (p, s) -> e.records(p, s, "records"));
        server.endpoint("save_supply_chain_record", e::saveRecord);
        server.endpoint("get_supply_chain_record", (p, s) -> e.record(p));
        server.endpoint("rebate_supply_chain_record", (p, s) -> e.rebate(p));
        server.endpoint("select_pre_supply_chain_order", (p, s) -> e.shopOrders(p));
        server.endpoint("get_supply_chain_order", (p, s) -> e.order(p));
        server.endpoint("list_supply_chain_order", e::orders);
        server.endpoint("save_supply_chain_order", e::saveOrder);
        server.endpoint("confirm_supply_chain_order_final", (p, s) -> e.confirm(p, s, "S", "D", "N"));
        server.endpoint("confirm_supply_chain_order_rebate", (p, s) -> e.confirm(p, s, "C", "F", "P"));
        server.endpoint("list_supply_chain_trans_confirm", e::trans);
        server.endpoint("get_supply_chain_trans_confirm", (p, s) -> e.transOrder(p));
        server.endpoint("pay_supply_chain_trans_confirm", e::pay);
    }

    private JsonArray state(String key) {
        return Replies.array(server.state(), key);
    }

    private static boolean isShop(Session s) {
        return "M".equals(Replies.str(s.getUser(), "shop_type"));
    }

    private static List<String> csv(String s) {
        List<String> list = new ArrayList<>();
        if (s != null) {
            for (String part : s.split(",")) {
                if (!part.trim().isEmpty()) list.add(part.trim());
            }
        }
        return list;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsString());
        }
        return list;
    }

    private static JsonArray toArray(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static boolean matches(String content, JsonObject o, String... keys) {
        if (content == null) return true;
        for (String k : keys) {
            if (Replies.str(o, k).contains(content)) return true;
        }
        return false;
    }

    // ---- reports ----

    private JsonObject shops(Map<String, String> p) {
        String content = Replies.param(p, "content");
        JsonArray rows = new JsonArray();
        for (JsonElement e : state("supply_shops")) {
            if (matches(content, e.getAsJsonObject(), "name", "brand_name", "shop_id")) rows.add(e.deepCopy());
        }
        return Replies.page(rows, p, "list", 10);
    }

    /** A designer sees the reports it filed, a shop the reports that name it. */
    private boolean visible(JsonObject record, Session s) {
        String shopId = Replies.str(s.getUser(), "shop_id");
        return isShop(s) ? strings(record, "shop_ids").contains(shopId) : shopId.equals(Replies.str(record, "designer_shop_id"));
    }

    private JsonObject records(Map<String, String> p, Session s, String listKey) {
        String content = Replies.param(p, "content");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state("supply_records")) {
            JsonObject r = e.getAsJsonObject();
            if (visible(r, s) && matches(content, r, "user_name", "user_phone")) found.add(r);
        }
        found.sort((a, b) -> Dates.newestFirst(Dates.of(a, "add_time"), Dates.of(b, "add_time")));
        JsonArray rows = new JsonArray();
        for (JsonObject r : found) {
            JsonObject row = new JsonObject();
            Replies.copy(r, row, "record_id", "type", "user_name", "user_phone", "user_contact", "designer_name",
                    "designer_phone", "address", "add_time");
            rows.add(row);
        }
        return Replies.page(rows, p, listKey, 10);
    }

    private JsonObject saveRecord(Map<String, String> p, Session s) {
        String recordId = Replies.param(p, "record_id");
        List<String> shopIds = csv(p.get("shop_ids"));
        for (String id : shopIds) {
            if (Replies.find(state("supply_shops"), "shop_id", id) == null) return Replies.refuse("店铺不存在");
        }
        JsonObject record;
        if (recordId == null) {
            String name = Replies.param(p, "name");
            String phone = Replies.param(p, "phone");
            if (name == null || phone == null) return Replies.refuse("请输入客户姓名和手机号码");
            if (shopIds.isEmpty()) return Replies.refuse("请添加报备店铺");
            if (Replies.find(state("supply_records"), "user_phone", phone) != null) {
                return Replies.status(302, "该客户已被报备，不可重复报备");
            }
            JsonObject user = s.getUser();
            record = new JsonObject();
            record.addProperty("record_id", String.valueOf(BackendServer.nextId(state("supply_records"), "record_id")));
            record.addProperty("designer_shop_id", Replies.str(user, "shop_id"));
            record.addProperty("designer_name", Replies.str(user, "name"));
            record.addProperty("designer_phone", Replies.str(user, "phone"));
            record.addProperty("type", Replies.str(user, "shop_type"));
            record.addProperty("user_name", name);
            record.addProperty("user_phone", phone);
            record.addProperty("address", p.getOrDefault("estate", "") + p.getOrDefault("block", "") + "栋"
                    + p.getOrDefault("cell", "") + "单元" + p.getOrDefault("room", "") + "室");
            record.addProperty("is_rebate", "1");
            record.addProperty("add_time", Dates.formatSeconds(Dates.now()));
            state("supply_records").add(record);
        } else {
            record = Replies.find(state("supply_records"), "record_id", recordId);
            if (record == null || !visible(record, s)) return Replies.refuse("报备记录不存在");
            if (shopIds.isEmpty()) return Replies.refuse("请添加报备店铺");
        }
        record.addProperty("user_contact", String.join(",", csv(p.get("contact"))));
        if (p.containsKey("remark")) record.addProperty("remark", p.get("remark"));
        record.add("shop_ids", toArray(shopIds));
        return Replies.ok();
    }

    /** A named shop's state: 1 no rebate (the customer gets none), 2 the customer has orders there, 3 none yet. */
    private String shopState(JsonObject record, String shopId) {
        if (!Replies.flag(record, "is_rebate")) return "1";
        for (JsonElement e : state("supply_shop_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (shopId.equals(Replies.str(o, "shop_id")) && customerOf(record, o)) return "2";
        }
        return "3";
    }

    private boolean customerOf(JsonObject record, JsonObject shopOrder) {
        String phone = Replies.str(shopOrder, "user_phone");
        return phone.equals(Replies.str(record, "user_phone")) || csv(Replies.str(record, "user_contact")).contains(phone);
    }

    private JsonObject record(Map<String, String> p) {
        JsonObject record = Replies.find(state("supply_records"), "record_id", Replies.param(p, "record_id"));
        if (record == null) return Replies.refuse("报备记录不存在");
        JsonObject reply = Replies.ok("");
        Replies.copy(record, reply, "record_id", "user_name", "user_phone", "user_contact", "designer_name", "address",
                "remark", "type", "is_rebate");
        reply.addProperty("can_contact", "1");
        reply.addProperty("init_rebate", 0);
        JsonArray shops = new JsonArray();
        for (String id : strings(record, "shop_ids")) {
            JsonObject shop = Replies.find(state("supply_shops"), "shop_id", id);
            if (shop == null) continue;
            JsonObject row = shop.deepCopy();
            row.addProperty("status", shopState(record, id));
            shops.add(row);
        }
        reply.add("shop", shops);
        return reply;
    }

    private JsonObject rebate(Map<String, String> p) {
        JsonObject record = Replies.find(state("supply_records"), "record_id", Replies.param(p, "record_id"));
        if (record == null) return Replies.refuse("报备记录不存在");
        record.addProperty("is_rebate", Replies.intParam(p, "is_rebate", 0) == 1 ? "1" : "0");
        return Replies.ok();
    }

    // ---- settlement orders ----

    /** The settlement order that already names this shop order, or null. */
    private JsonObject linkedOrder(String orderId) {
        for (JsonElement e : state("supply_chain_orders")) {
            if (strings(e.getAsJsonObject(), "arr_order_id").contains(orderId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The customer's orders in the report's shops that no settlement order names yet. */
    private JsonObject shopOrders(Map<String, String> p) {
        JsonObject record = Replies.find(state("supply_records"), "record_id", Replies.param(p, "record_id"));
        if (record == null) return Replies.refuse("报备记录不存在");
        String phone = Replies.param(p, "user_phone");
        String orderId = Replies.param(p, "order_id");
        String shopId = Replies.param(p, "shop_id");
        JsonArray rows = new JsonArray();
        for (JsonElement e : state("supply_shop_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (customerOf(record, o) && strings(record, "shop_ids").contains(Replies.str(o, "shop_id"))
                    && linkedOrder(Replies.str(o, "order_id")) == null
                    && (phone == null || Replies.str(o, "user_phone").contains(phone))
                    && (orderId == null || Replies.str(o, "order_id").contains(orderId))
                    && (shopId == null || shopId.equals(Replies.str(o, "shop_id")))) {
                JsonObject row = o.deepCopy();
                row.addProperty("rebate_ratio", Replies.str(server.state(), "supply_rebate_ratios"));
                rows.add(row);
            }
        }
        return Replies.page(rows, p, "orders", 10);
    }

    private JsonObject describe(JsonObject order) {
        JsonObject record = Replies.find(state("supply_records"), "record_id", Replies.str(order, "record_id"));
        JsonObject shop = Replies.find(state("supply_shops"), "shop_id", Replies.str(order, "shop_id"));
        JsonObject o = new JsonObject();
        Replies.copy(order, o, "supply_chain_order_id", "record_id", "price", "rebate_price", "rebate_money", "pay_money",
                "trans_money", "is_clearing", "arr_order_id", "rebate_price_detail", "order_logs");
        Replies.copy(record, o, "user_name", "user_phone", "user_contact", "designer_name", "address");
        o.addProperty("record_time", Replies.str(record, "add_time"));
        o.addProperty("shop_name", Replies.str(shop, "name"));
        o.addProperty("status_name", ORDER_STATES.get(Replies.str(order, "status")));
        return o;
    }

    private JsonObject order(Map<String, String> p) {
        String id = Replies.param(p, "supply_chain_order_id");
        JsonObject reply = Replies.ok("");
        if (id != null) {
            JsonObject order = Replies.find(state("supply_chain_orders"), "supply_chain_order_id", id);
            if (order == null) return Replies.refuse("供应链订单不存在");
            JsonObject o = describe(order);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) reply.add(e.getKey(), e.getValue());
        }
        reply.addProperty("rebate_ratio", Replies.str(server.state(), "supply_rebate_ratios"));
        reply.addProperty("is_prepay", 0);
        return reply;
    }

    /** A shop sees its own settlement orders, a designer the ones made from its reports. */
    private boolean visibleOrder(JsonObject order, Session s) {
        if (isShop(s)) return Replies.str(s.getUser(), "shop_id").equals(Replies.str(order, "shop_id"));
        JsonObject record = Replies.find(state("supply_records"), "record_id", Replies.str(order, "record_id"));
        return record != null && Replies.str(s.getUser(), "shop_id").equals(Replies.str(record, "designer_shop_id"));
    }

    private JsonObject orders(Map<String, String> p, Session s) {
        String status = Replies.param(p, "status");
        String content = Replies.param(p, "content");
        JsonArray rows = new JsonArray();
        List<JsonElement> all = new ArrayList<>();
        state("supply_chain_orders").forEach(all::add);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            JsonObject o = describe(order);
            if (visibleOrder(order, s) && (status == null || status.equals(Replies.str(order, "status")))
                    && matches(content, o, "user_name", "user_phone")) {
                JsonObject row = new JsonObject();
                Replies.copy(o, row, "supply_chain_order_id", "user_name", "user_phone", "designer_name", "shop_name",
                        "price", "status_name");
                Replies.copy(order, row, "status");
                rows.add(row);
            }
        }
        JsonObject reply = Replies.page(rows, p, "orders", 10);
        reply.add("arr_status", toObject(ORDER_STATES));
        return reply;
    }

    private static JsonObject toObject(Map<String, String> map) {
        JsonObject o = new JsonObject();
        map.forEach(o::addProperty);
        return o;
    }

    private static void log(JsonObject order, String remark) {
        JsonObject line = new JsonObject();
        line.addProperty("add_time", Dates.formatSeconds(Dates.now()));
        line.addProperty("remark", remark);
        Replies.array(order, "order_logs").add(line);
    }

    private static Double amount(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Adds (no id) or changes a settlement order: the shop orders it names, the sales amount and the rebate lines;
     * their amounts add up to the rebatable amount and the rebate money is each amount times its ratio.
     */
    private JsonObject saveOrder(Map<String, String> p, Session s) {
        if (!isShop(s)) return Replies.refuse("只有店铺可以编辑供应链订单");
        String id = Replies.param(p, "supply_chain_order_id");
        JsonObject order = null;
        if (id != null) {
            order = Replies.find(state("supply_chain_orders"), "supply_chain_order_id", id);
            if (order == null || !visibleOrder(order, s)) return Replies.refuse("供应链订单不存在");
            if (!Arrays.asList("N", "D", "P").contains(Replies.str(order, "status"))) return Replies.refuse("当前状态不可修改");
        }
        JsonObject record = Replies.find(state("supply_records"), "record_id", Replies.param(p, "record_id"));
        if (record == null || !visible(record, s)) return Replies.refuse("请选择报备记录");
        Double price = amount(p.get("price"));
        if (price == null || price <= 0) return Replies.refuse("请输入销售合同金额");
        List<String> orderIds = csv(p.get("arr_order_id"));
        double paid = 0;
        for (String orderId : orderIds) {
            JsonObject shopOrder = Replies.find(state("supply_shop_orders"), "order_id", orderId);
            if (shopOrder == null || !customerOf(record, shopOrder)) return Replies.refuse("订单" + orderId + "不是该客户的订单");
            JsonObject linked = linkedOrder(orderId);
            if (linked != null && linked != order) return Replies.status(302, "订单" + orderId + "已关联其他供应链订单");
            paid += Replies.num(shopOrder, "payment");
        }
        List<String> ratios = csv(Replies.str(server.state(), "supply_rebate_ratios"));
        JsonArray lines = new JsonArray();
        double rebatable = 0;
        double rebate = 0;
        String detail = p.get("rebate_price_detail");
        if (detail != null && !detail.trim().isEmpty()) {
            for (JsonElement e : JsonParser.parseString(detail).getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                Double linePrice = amount(Replies.str(line, "price"));
                if (linePrice == null || !ratios.contains(Replies.str(line, "ratio"))) return Replies.refuse("返点金额明细有误");
                rebatable += linePrice;
                rebate += linePrice * Double.parseDouble(Replies.str(line, "ratio")) / 100;
                lines.add(line.deepCopy());
            }
        }
        if (rebatable > price) return Replies.refuse("可返点销售金额不可大于销售合同金额");
        boolean clearing = "1".equals(p.get("is_clearing"));
        String next;
        if (order == null) {
            order = new JsonObject();
            order.addProperty("supply_chain_order_id", String.valueOf(BackendServer.nextId(state("supply_chain_orders"), "supply_chain_order_id")));
            order.addProperty("record_id", Replies.str(record, "record_id"));
            order.addProperty("shop_id", Replies.str(s.getUser(), "shop_id"));
            order.addProperty("trans_money", "0.00");
            order.addProperty("add_time", Dates.formatSeconds(Dates.now()));
            state("supply_chain_orders").add(order);
            next = clearing ? "C" : "S";
            log(order, "店铺创建供应链订单");
        } else {
            next = "N".equals(Replies.str(order, "status")) && !clearing ? "S" : "C";
            log(order, "S".equals(next) ? "店铺修改供应链订单" : "店铺提交返点清算");
        }
        order.addProperty("status", next);
        order.addProperty("is_clearing", clearing ? 1 : 0);
        order.addProperty("price", Replies.money(price));
        order.addProperty("rebate_price", Replies.money(rebatable));
        order.addProperty("rebate_money", Replies.money(rebate));
        order.addProperty("pay_money", Replies.money(paid));
        order.add("arr_order_id", toArray(orderIds));
        order.add("rebate_price_detail", lines);
        return Replies.ok();
    }

    /**
     * The designer passes (P) or refuses (D, with a reason) an order in state from: a pass moves it to passed, a
     * refusal to refused. A passed settlement makes the rebate payment the shop then pays.
     */
    private JsonObject confirm(Map<String, String> p, Session s, String from, String passed, String refused) {
        JsonObject order = Replies.find(state("supply_chain_orders"), "supply_chain_order_id", Replies.param(p, "supply_chain_order_id"));
        if (order == null || !visibleOrder(order, s)) return Replies.refuse("供应链订单不存在");
        if (isShop(s)) return Replies.refuse("请等待设计师确认");
        if (!from.equals(Replies.str(order, "status"))) return Replies.refuse("当前状态不可确认");
        boolean pass = "P".equals(Replies.param(p, "approve_status"));
        String reason = Replies.param(p, "approve_remark");
        if (!pass && reason == null) return Replies.refuse("请输入原因");
        order.addProperty("status", pass ? passed : refused);
        log(order, pass ? "设计师确认通过" : "设计师拒绝：" + reason);
        if (pass && "F".equals(passed)) {
            JsonObject tran = new JsonObject();
            tran.addProperty("trans_id", String.valueOf(BackendServer.nextId(state("supply_trans"), "trans_id")));
            tran.addProperty("supply_chain_order_id", Replies.str(order, "supply_chain_order_id"));
            tran.addProperty("type", "P");
            tran.addProperty("status", "N");
            tran.addProperty("trans_money", Replies.str(order, "rebate_money"));
            tran.addProperty("add_time", Dates.formatSeconds(Dates.now()));
            state("supply_trans").add(tran);
        }
        return Replies.ok();
    }

    // ---- rebate payments ----

    private JsonObject trans(Map<String, String> p, Session s) {
        String status = Replies.param(p, "status");
        String type = Replies.param(p, "type");
        String content = Replies.param(p, "content");
        JsonArray rows = new JsonArray();
        for (JsonElement e : state("supply_trans")) {
            JsonObject tran = e.getAsJsonObject();
            JsonObject order = Replies.find(state("supply_chain_orders"), "supply_chain_order_id", Replies.str(tran, "supply_chain_order_id"));
            if (order == null || !visibleOrder(order, s)) continue;
            JsonObject o = describe(order);
            if ((status == null || status.equals(Replies.str(tran, "status"))) && (type == null || type.equals(Replies.str(tran, "type")))
                    && matches(content, o, "user_name", "user_phone")) {
                JsonObject row = new JsonObject();
                Replies.copy(o, row, "user_name", "user_phone", "designer_name", "price");
                Replies.copy(tran, row, "trans_id", "type", "status", "trans_money");
                row.addProperty("type_name", TRANS_TYPES.get(Replies.str(tran, "type")));
                row.addProperty("status_name", TRANS_STATES.get(Replies.str(tran, "status")));
                rows.add(row);
            }
        }
        JsonObject reply = Replies.page(rows, p, "trans", 10);
        reply.add("arr_status", toObject(TRANS_STATES));
        reply.add("arr_type", toObject(TRANS_TYPES));
        return reply;
    }

    private JsonObject transOrder(Map<String, String> p) {
        JsonObject tran = Replies.find(state("supply_trans"), "trans_id", Replies.param(p, "trans_id"));
        if (tran == null) return Replies.refuse("返点付款不存在");
        Map<String, String> q = new LinkedHashMap<>();
        q.put("supply_chain_order_id", Replies.str(tran, "supply_chain_order_id"));
        return order(q);
    }

    /** The shop marks its unpaid rebate payments paid; the money is added to the order's paid rebate. */
    private JsonObject pay(Map<String, String> p, Session s) {
        List<JsonObject> paying = new ArrayList<>();
        for (String id : csv(p.get("trans_ids"))) {
            JsonObject tran = Replies.find(state("supply_trans"), "trans_id", id);
            JsonObject order = tran == null ? null
                    : Replies.find(state("supply_chain_orders"), "supply_chain_order_id", Replies.str(tran, "supply_chain_order_id"));
            if (order == null || !isShop(s) || !visibleOrder(order, s)) return Replies.refuse("返点付款不存在");
            if (!"N".equals(Replies.str(tran, "status"))) return Replies.refuse("返点付款已付款");
            paying.add(tran);
        }
        if (paying.isEmpty()) return Replies.refuse("请选择返点付款标记");
        for (JsonObject tran : paying) {
            JsonObject order = Replies.find(state("supply_chain_orders"), "supply_chain_order_id", Replies.str(tran, "supply_chain_order_id"));
            order.addProperty("trans_money", Replies.money(Replies.num(order, "trans_money") + Replies.num(tran, "trans_money")));
            tran.addProperty("status", "P");
        }
        return Replies.ok();
    }
}
