/*
 * Stand-in for the dealer backend: area G (bills) — settlement bills and coin (jmtcash) bills, their lines,
 * confirming a reviewed bill, and the funds not yet available.
 *
 * Seed key statements[]: {statement_id, kind "S" settlement | "J" coin, begin_date, end_date, account, status
 * (P 待审核, R 待确认, C 已确认, S 已结算: model.enums.BillStatusEnum), lines:[{order_id, type (O order, R refund,
 * T coupon, K/F supply chain: model.enums.BillTypeEnum), balance, add_time}]}; unavailable_funds[]: {order_id, type,
 * balance, add_time}. A bill's balance is the sum of its lines; list_unavailable_funds' sum_price that of its lines.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class BillEndpoints {
    private final BackendServer server;

    private BillEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        BillEndpoints b = new BillEndpoints(server);
        server.endpoint("list_statement", (p, s) -> b.list(p, "S"));
        server.endpoint("list_jmtcash_statement", (p, s) -> b.list(p, "J"));
        server.endpoint("statement_detail", (p, s) -> b.detail(p, "S"));
        server.endpoint("jmtcash_statement_detail", (p, s) -> b.detail(p, "J"));
        server.endpoint("confirm_statement", (p, s) -> b.confirm(p, "S"));
        server.endpoint("confirm_jmtcash_statement", (p, s) -> b.confirm(p, "J"));
        server.endpoint("list_unavailable_funds", (p, s) -> b.funds(p));
    }

    private static JsonObject item(String name, String value, boolean bold) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        o.addProperty("showy", bold ? 1 : 0);
        return o;
    }

    private static double sum(JsonArray lines) {
        double total = 0;
        for (JsonElement e : lines) {
            total += Replies.num(e.getAsJsonObject(), "balance");
        }
        return total;
    }

    private JsonObject statement(String id, String kind) {
        JsonObject bill = id == null ? null : Replies.find(Replies.array(server.state(), "statements"), "statement_id", id);
        return bill != null && kind.equals(Replies.str(bill, "kind")) ? bill : null;
    }

    private JsonObject list(Map<String, String> p, String kind) {
        String status = Replies.param(p, "status");
        JsonArray rows = new JsonArray();
        for (JsonElement e : Replies.array(server.state(), "statements")) {
            JsonObject bill = e.getAsJsonObject();
            if (!kind.equals(Replies.str(bill, "kind")) || status != null && !status.equals(Replies.str(bill, "status"))) {
                continue;
            }
            JsonArray lines = Replies.array(bill, "lines");
            String balance = Replies.money(sum(lines));
            JsonObject row = new JsonObject();
            Replies.copy(bill, row, "statement_id", "begin_date", "end_date", "account", "status");
            row.addProperty("balance", balance);
            JsonArray data = new JsonArray();
            data.add(item("结算金额", "¥" + balance, true));
            data.add(item("明细笔数", String.valueOf(lines.size()), false));
            row.add("data_list", data);
            row.add("detail_list", data.deepCopy());
            rows.add(row);
        }
        JsonObject reply = Replies.page(rows, p, "statement_list", 10);
        JsonArray category = new JsonArray();
        category.add(Replies.category("结算状态", "status", 3, "", "全部", "P", "待审核", "R", "待确认", "C", "已确认", "S", "已结算"));
        reply.add("category", category);
        reply.addProperty("secured_trans", Replies.array(server.state(), "unavailable_funds").size() > 0 ? "1" : "0");
        return reply;
    }

    /** Lines of one bill, those of an order when order_id is given. */
    private JsonObject detail(Map<String, String> p, String kind) {
        JsonObject bill = statement(Replies.param(p, "statement_id"), kind);
        if (bill == null) {
            return Replies.refuse("结算单不存在");
        }
        JsonArray lines = matching(Replies.array(bill, "lines"), Replies.param(p, "order_id"));
        return linesPage(lines, p, "statement_detail_list",
                "结算周期 " + Replies.str(bill, "begin_date") + " 至 " + Replies.str(bill, "end_date"));
    }

    /** A page of the lines with sum_price, their total, and a one-line description_list. */
    private static JsonObject linesPage(JsonArray lines, Map<String, String> p, String listKey, String description) {
        JsonObject reply = Replies.page(lines, p, listKey, 10);
        reply.addProperty("sum_price", Replies.money(sum(lines)));
        JsonArray descriptions = new JsonArray();
        descriptions.add(description);
        reply.add("description_list", descriptions);
        return reply;
    }

    private static JsonArray matching(JsonArray lines, String orderId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            if (orderId == null || Replies.str(line, "order_id").contains(orderId)) {
                JsonArray data = new JsonArray();
                data.add(item("金额", "¥" + Replies.money(Replies.num(line, "balance")), true));
                line.add("data_list", data);
                out.add(line);
            }
        }
        return out;
    }

    private JsonObject confirm(Map<String, String> p, String kind) {
        JsonObject bill = statement(Replies.param(p, "statement_id"), kind);
        if (bill == null) {
            return Replies.refuse("结算单不存在");
        }
        if (!"R".equals(Replies.str(bill, "status"))) {
            return Replies.refuse("该结算单当前不能确认");
        }
        bill.addProperty("status", "C");
        return Replies.ok();
    }

    private JsonObject funds(Map<String, String> p) {
        JsonArray lines = matching(Replies.array(server.state(), "unavailable_funds"), Replies.param(p, "order_id"));
        return linesPage(lines, p, "funds_list", "订单完成且过了售后期后，其金额转为可用资金");
    }
}
