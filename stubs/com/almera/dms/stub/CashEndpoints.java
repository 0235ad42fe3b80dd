/*
 * Stand-in for the dealer backend: cash orders and coins — the daily POS summary, POS and UnionPay cash orders with
 * their details, coin issues, and the coin cash account's transactions.
 *
 * Seed keys: pos_orders[]: {pos_id, order_id ("0" for a paper order), paper_order_id, pay_type (model.enums.PayType
 * codes Q C B W A L I), price, payment, coupon, booking, jmtcoin, pay_id, pay_account, phone, admin_name, verify_type,
 * add_time, pay_time}; ums_orders[]: {order_id, ums_mid, trans_id, pos_id, paper_order_id, pay_type (U app, P POS),
 * money (arrived), payment, pay_fee, refund_money, pay_id, phone, pay_time}; jmtcoin: {balance, order_id_required,
 * jmtcoin_value_list, gives:[{admin_name, phone, order_id, remark, jmtcoin_value, time}]}; jmtcash_account:
 * {trans_log:[{user_phone, order_id, type_desc, value (signed), add_time, remark, desc}]}.
 * The summary sums the day's POS orders per pay type; issuing coins takes them off the balance.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CashEndpoints {
    /** The pay types the summary reports, in its order. */
    private static final String[] SUMMARY_TYPES = {"C", "B", "Q", "A", "W"};

    private final BackendServer server;

    private CashEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        CashEndpoints c = new CashEndpoints(server);
        server.endpoint("stat_daily_pos_order", (p, s) -> c.summary(p));
        server.endpoint("list_pos_order", (p, s) -> c.list(p, "pos_orders", "pos_order", "payment"));
        server.endpoint("list_ums_order", (p, s) -> c.list(p, "ums_orders", "ums_order_list", "money"));
        server.endpoint("pos_order", (p, s) -> c.posOrder(p));
        server.endpoint("ums_order", (p, s) -> c.umsOrder(p));
        server.endpoint("list_jmtcoin_give", (p, s) -> c.coinList(p));
        server.endpoint("jmtcoin_give", (p, s) -> c.giveCoin(p, s));
        server.endpoint("list_jmtcash_account", (p, s) -> c.cashAccount(p));
    }

    private JsonObject summary(Map<String, String> p) {
        LocalDate day = Dates.day(Replies.param(p, "begin_time"));
        if (day == null) {
            return Replies.refuse("请选择日期");
        }
        JsonArray stats = new JsonArray();
        for (String type : SUMMARY_TYPES) {
            int count = 0;
            double payment = 0;
            for (JsonElement e : Replies.array(server.state(), "pos_orders")) {
                JsonObject order = e.getAsJsonObject();
                LocalDateTime paid = Dates.of(order, "pay_time");
                if (type.equals(Replies.str(order, "pay_type")) && paid != null && day.equals(paid.toLocalDate())) {
                    count++;
                    payment += Replies.num(order, "payment");
                }
            }
            JsonObject stat = new JsonObject();
            stat.addProperty("pay_type", type);
            stat.addProperty("order_num", count);
            stat.addProperty("payment", Math.round(payment * 100) / 100.0);
            stats.add(stat);
        }
        JsonObject reply = Replies.ok("");
        reply.addProperty("begin_time", Dates.formatSeconds(day.atStartOfDay()));
        reply.addProperty("end_time", Dates.formatSeconds(day.atTime(23, 59, 59)));
        reply.add("pos_stat", stats);
        return reply;
    }

    /** Orders by phone, paper order id, pay type and a pay time window, newest first. */
    private JsonObject list(Map<String, String> p, String seedKey, String listKey, String amountKey) {
        String phone = Replies.param(p, "phone");
        String paperOrderId = Replies.param(p, "paper_order_id");
        String payType = Replies.param(p, "pay_type");
        LocalDateTime begin = Dates.parse(Replies.param(p, "begin_time"));
        LocalDateTime end = Dates.parse(Replies.param(p, "end_time"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : Replies.array(server.state(), seedKey)) {
            JsonObject order = e.getAsJsonObject();
            LocalDateTime paid = Dates.of(order, "pay_time");
            if (phone != null && !Replies.str(order, "phone").contains(phone)
                    || paperOrderId != null && !Replies.str(order, "paper_order_id").contains(paperOrderId)
                    && !Replies.str(order, "order_id").contains(paperOrderId)
                    || payType != null && !payType.equals(Replies.str(order, "pay_type"))
                    || begin != null && (paid == null || paid.isBefore(begin))
                    || end != null && (paid == null || paid.isAfter(end))) {
                continue;
            }
            rows.add(order);
        }
        rows.sort((a, b) -> Dates.newestFirst(Dates.of(a, "pay_time"), Dates.of(b, "pay_time")));
        JsonArray items = new JsonArray();
        for (JsonObject order : rows) {
            JsonObject row = order.deepCopy();
            row.addProperty(amountKey, Replies.money(Replies.num(order, amountKey)));
            items.add(row);
        }
        return Replies.page(items, p, listKey, 10);
    }

    private JsonObject posOrder(Map<String, String> p) {
        JsonObject order = Replies.find(Replies.array(server.state(), "pos_orders"), "pos_id", Replies.param(p, "pos_id"));
        if (order == null) {
            return Replies.refuse("收银订单不存在");
        }
        JsonObject reply = Replies.ok("");
        reply.add("pos_order", order.deepCopy());
        return reply;
    }

    /** A UnionPay order by its transaction id (the order id alone when there is none). */
    private JsonObject umsOrder(Map<String, String> p) {
        String transId = Replies.param(p, "trans_id");
        String orderId = Replies.param(p, "order_id");
        JsonArray orders = Replies.array(server.state(), "ums_orders");
        JsonObject order = transId != null ? Replies.find(orders, "trans_id", transId) : Replies.find(orders, "order_id", orderId);
        if (order == null || orderId != null && !orderId.equals(Replies.str(order, "order_id"))) {
            return Replies.refuse("收银订单不存在");
        }
        JsonObject reply = Replies.ok("");
        reply.add("ums_order", order.deepCopy());
        return reply;
    }

    private JsonObject coins() {
        return Replies.object(server.state(), "jmtcoin");
    }

    /** The coin header (balance, whether an order id is required, the offered values) with a page of issues, newest first. */
    private JsonObject coinList(Map<String, String> p) {
        JsonObject coins = coins();
        List<JsonObject> gives = new ArrayList<>();
        for (JsonElement e : Replies.array(coins, "gives")) {
            gives.add(e.getAsJsonObject());
        }
        gives.sort((a, b) -> Dates.newestFirst(Dates.of(a, "time"), Dates.of(b, "time")));
        JsonArray rows = new JsonArray();
        for (JsonObject give : gives) {
            JsonObject row = new JsonObject();
            Replies.copy(give, row, "admin_name", "order_id", "remark", "jmtcoin_value");
            row.addProperty("phone_text", "手机账号:" + Replies.str(give, "phone"));
            row.addProperty("time_text", Replies.str(give, "time"));
            if (!Replies.str(give, "order_id").isEmpty()) {
                row.addProperty("order_text", "订单号:" + Replies.str(give, "order_id"));
            }
            rows.add(row);
        }
        JsonObject reply = Replies.page(rows, p, "give_list", 10);
        return header(reply, coins);
    }

    private static JsonObject header(JsonObject reply, JsonObject coins) {
        reply.addProperty("balance", Replies.money(Replies.num(coins, "balance")));
        reply.addProperty("order_id_required", Replies.flag(coins, "order_id_required") ? 1 : 0);
        reply.add("jmtcoin_value_list", Replies.array(coins, "jmtcoin_value_list").deepCopy());
        return reply;
    }

    /** Issues coins to a phone account: the value comes off the balance, and the reply carries the QR code to redeem them. */
    private JsonObject giveCoin(Map<String, String> p, Session s) {
        JsonObject coins = coins();
        String phone = Replies.param(p, "phone");
        String orderId = Replies.param(p, "order_id");
        double value;
        try {
            value = Double.parseDouble(Replies.param(p, "jmtcoin_value"));
        } catch (NullPointerException | NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            return Replies.refuse("请输入发放面值");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Replies.refuse("请输入正确的手机账号");
        }
        if (orderId == null && Replies.flag(coins, "order_id_required")) {
            return Replies.refuse("请输入订单号");
        }
        double balance = Replies.num(coins, "balance");
        if (value > balance + 1e-9) {
            return Replies.refuse("可发放余额不足");
        }
        coins.addProperty("balance", Replies.money(balance - value));
        JsonObject give = new JsonObject();
        give.addProperty("admin_name", Replies.str(s.getUser(), "name"));
        give.addProperty("phone", phone);
        give.addProperty("order_id", orderId == null ? "" : orderId);
        String remark = Replies.param(p, "remark");
        give.addProperty("remark", remark == null ? "" : remark);
        give.addProperty("jmtcoin_value", Replies.money(value));
        give.addProperty("time", Dates.format(Dates.now()));
        Replies.array(coins, "gives").add(give);
        JsonObject reply = header(Replies.ok(""), coins);
        reply.addProperty("qr_code", server.expand("{base}static/jmtcoin/" + phone + "-" + Replies.array(coins, "gives").size() + ".png"));
        reply.add("give_list", new JsonArray());
        return reply;
    }

    /** The coin cash account's totals (income, spending, balance) and a page of its transactions, newest first. */
    private JsonObject cashAccount(Map<String, String> p) {
        JsonObject account = server.state().getAsJsonObject("jmtcash_account");
        List<JsonObject> logs = new ArrayList<>();
        double income = 0;
        double spent = 0;
        for (JsonElement e : account == null ? new JsonArray() : Replies.array(account, "trans_log")) {
            JsonObject log = e.getAsJsonObject();
            double value = Replies.num(log, "value");
            if (value >= 0) {
                income += value;
            } else {
                spent -= value;
            }
            logs.add(log);
        }
        logs.sort((a, b) -> Dates.newestFirst(Dates.of(a, "add_time"), Dates.of(b, "add_time")));
        JsonArray rows = new JsonArray();
        for (JsonObject log : logs) {
            rows.add(log.deepCopy());
        }
        JsonObject reply = Replies.page(rows, p, "trans_log", 10);
        JsonArray stat = new JsonArray();
        stat.add(HomeEndpoints.stat("累计收入", Replies.money(income)));
        stat.add(HomeEndpoints.stat("累计支出", Replies.money(spent)));
        stat.add(HomeEndpoints.stat("账户余额", Replies.money(income - spent)));
        reply.add("stat", stat);
        reply.add("category", new JsonArray());
        return reply;
    }
}
