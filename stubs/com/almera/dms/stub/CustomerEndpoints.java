/*
 * Stand-in for the dealer backend: area C (customers) — list_customer.
 *
 * Seed keys: customers[] {customer_id, name, alias?, phone, face?, customer_type N|I|D|S, follow 0|1,
 * manager (admin_id, "" = unassigned), add_time}; customer_actions[] {customer_id, act, act_name, act_title,
 * act_time, seen, relation_id?, price?, desc?}; users[] (can_all, can_assign, admin_id, name).
 *
 * Action codes (act → act_name): V 浏览商品, S 分享, O 下单 (relation_id = order id), B 预约, Q 快捷收款,
 * C 领券, T 电话, W 微信, F 关注, G 导购跟进, A 分配, R 备注.
 *
 * list_customer.php(filters…, page_num) answers the customers the session's admin sees (Inbox): with
 * filters customer_type = N 新客户 | I 意向客户 | D 成交客户 | S 沉睡客户, follow = 1 已关注 | 0 未关注,
 * act = an action code (the customer's latest action), and content/keyword (name, alias or phone contains).
 * Newest action first (customers without actions after, newest added first), 10 a page:
 * {total_page, category:[…], customer:[…], can_all:int, can_assign:"1"|"0"}. Each row carries the customer's
 * latest action (act, act_name, act_title, act_time) and unread=1 when any of its actions is unseen.
 *
 * Customer detail and allotment (the session's admin must see the customer, else 300 "客户不存在"):
 * customer.php(contact_log, customer_id, page_num): the row above plus opt_manager [{name, manager_id}] (the users
 *   the customer can be given to, for an account that may assign) and act_log: its actions, newest first, 10 a page
 *   (contact_log = a number of days: only those of the last so many days; "" all), as ActiveLog {act, name (the
 *   action's name, else its act_title), desc, act_time, address, relation_id, price, prod_list [{name, amount}]};
 *   an action on an order (relation_id) takes the order's lines and total. Reading it marks the customer's actions
 *   seen. follow_customer.php / cancel_follow_customer.php(customer_id) set follow 1 / 0 (300 when it already is).
 *   save_customer_contact_log.php(customer_id, remark): a follow-up (act G, name = the writer, desc = remark) in its
 *   records; an empty remark is refused. list_unassign_customer.php(page_num): the customers without a manager,
 *   newest added first, as list_customer answers them; assign_customer.php(customer_id, manager): gives one to a
 *   user (manager = its admin_id) and records it (act A). Both need an account with can_assign "1".
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CustomerEndpoints {
    static final int PAGE_SIZE = 10;
    static final String[] TYPES = {"N", "新客户", "I", "意向客户", "D", "成交客户", "S", "沉睡客户"};
    static final String[] ACTS = {"V", "浏览商品", "S", "分享", "O", "下单", "B", "预约", "Q", "快捷收款", "C", "领券",
            "T", "电话", "W", "微信", "F", "关注", "G", "导购跟进", "A", "分配", "R", "备注"};

    private final BackendServer server;

    private CustomerEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        CustomerEndpoints c = new CustomerEndpoints(server);
        server.endpoint("list_customer", c::list);
        server.endpoint("list_unassign_customer", c::unassigned);
        server.endpoint("customer", c::detail);
        server.endpoint("follow_customer", (p, s) -> c.follow(p, s, true));
        server.endpoint("cancel_follow_customer", (p, s) -> c.follow(p, s, false));
        server.endpoint("save_customer_contact_log", c::contactLog);
        server.endpoint("assign_customer", c::assign);
    }

    /** The action name of a code, or "" for an unknown code. */
    static String actName(String act) {
        for (int i = 0; i + 1 < ACTS.length; i += 2) {
            if (ACTS[i].equals(act)) {
                return ACTS[i + 1];
            }
        }
        return "";
    }

    static JsonArray categories() {
        JsonArray a = new JsonArray();
        String[] types = new String[TYPES.length + 2];
        types[0] = "";
        types[1] = "全部客户";
        System.arraycopy(TYPES, 0, types, 2, TYPES.length);
        a.add(Replies.category("客户类型", "customer_type", 3, types));
        a.add(Replies.category("关注状态", "follow", 3, "", "不限", "1", "已关注", "0", "未关注"));
        a.add(Replies.category("最近行为", "act", 3, "", "全部行为", "V", "浏览商品", "S", "分享", "O", "下单",
                "B", "预约", "C", "领券", "T", "电话", "W", "微信", "F", "关注"));
        return a;
    }

    private JsonObject list(Map<String, String> p, Session s) {
        JsonObject state = server.state();
        String admin = s.adminId();
        String type = Replies.param(p, "customer_type");
        String follow = Replies.param(p, "follow");
        String act = Replies.param(p, "act");
        String keyword = Replies.param(p, "content", "keyword");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : Replies.array(state, "customers")) {
            JsonObject c = e.getAsJsonObject();
            if (!Inbox.sees(state, admin, c)) {
                continue;
            }
            if (type != null && !type.equals(Replies.str(c, "customer_type"))) {
                continue;
            }
            if (follow != null && !follow.equals(Replies.flag(c, "follow") ? "1" : "0")) {
                continue;
            }
            JsonObject latest = Inbox.latestAction(state, Replies.str(c, "customer_id"));
            if (act != null && !act.equals(Replies.str(latest, "act"))) {
                continue;
            }
            if (keyword != null && !Replies.str(c, "name").contains(keyword) && !Replies.str(c, "alias").contains(keyword)
                    && !Replies.str(c, "phone").contains(keyword)) {
                continue;
            }
            hits.add(c);
        }
        hits.sort((a, b) -> {
            JsonObject la = Inbox.latestAction(state, Replies.str(a, "customer_id"));
            JsonObject lb = Inbox.latestAction(state, Replies.str(b, "customer_id"));
            if ((la == null) != (lb == null)) {
                return la == null ? 1 : -1;
            }
            if (la != null) {
                int byAct = Dates.newestFirst(Dates.of(la, "act_time"), Dates.of(lb, "act_time"));
                if (byAct != 0) {
                    return byAct;
                }
            }
            return Dates.newestFirst(Dates.of(a, "add_time"), Dates.of(b, "add_time"));
        });
        JsonObject user = s.getUser();
        JsonArray rows = new JsonArray();
        for (JsonObject c : hits) {
            rows.add(row(c, admin, user));
        }
        JsonObject reply = Replies.page(rows, p, "customer", PAGE_SIZE);
        reply.add("category", categories());
        reply.addProperty("can_all", Inbox.canAll(user) ? 1 : 0);
        reply.addProperty("can_assign", "1".equals(Replies.str(user, "can_assign")) ? "1" : "0");
        return reply;
    }

    /** The Customer fields a list row reads (CustomerAdapter), with the latest action. */
    private JsonObject row(JsonObject c, String admin, JsonObject user) {
        JsonObject state = server.state();
        String id = Replies.str(c, "customer_id");
        String manager = Replies.str(c, "manager");
        JsonObject managerUser = manager.isEmpty() ? null : Inbox.user(state, manager);
        JsonObject o = new JsonObject();
        o.addProperty("customer_id", id);
        String alias = Replies.str(c, "alias");
        o.addProperty("name", alias.isEmpty() ? Replies.str(c, "name") : alias);
        o.addProperty("phone", Replies.str(c, "phone"));
        o.addProperty("face", server.expand(Replies.str(c, "face")));
        o.addProperty("manager", manager);
        o.addProperty("manager_name", Replies.str(managerUser, "name"));
        o.addProperty("can_call", Replies.str(c, "phone").isEmpty() ? 0 : 1);
        o.addProperty("can_assign", "1".equals(Replies.str(user, "can_assign")) ? 1 : 0);
        o.addProperty("can_oper", Inbox.canAll(user) || admin.equals(manager) ? 1 : 0);
        o.addProperty("follow", Replies.flag(c, "follow") ? 1 : 0);
        o.addProperty("unread", Inbox.hasUnseenAction(state, id) ? 1 : 0);
        JsonObject latest = Inbox.latestAction(state, id);
        o.addProperty("act", Replies.str(latest, "act"));
        o.addProperty("act_name", latest == null ? "" : actNameOf(latest));
        o.addProperty("act_title", Replies.str(latest, "act_title"));
        o.addProperty("act_time", Replies.str(latest, "act_time"));
        return o;
    }

    /** The customer of the customer_id param when the session's admin sees it, else null. */
    private JsonObject seen(Map<String, String> p, Session s) {
        JsonObject c = Inbox.customer(server.state(), Replies.param(p, "customer_id"));
        return Inbox.sees(server.state(), s.adminId(), c) ? c : null;
    }

    private static boolean canAssign(Session s) {
        return "1".equals(Replies.str(s.getUser(), "can_assign"));
    }

    private JsonObject unassigned(Map<String, String> p, Session s) {
        if (!canAssign(s)) {
            return Replies.refuse("没有分配客户的权限");
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : Replies.array(server.state(), "customers")) {
            if (Replies.str(e.getAsJsonObject(), "manager").isEmpty()) {
                hits.add(e.getAsJsonObject());
            }
        }
        hits.sort((a, b) -> Dates.newestFirst(Dates.of(a, "add_time"), Dates.of(b, "add_time")));
        JsonArray rows = new JsonArray();
        for (JsonObject c : hits) {
            rows.add(row(c, s.adminId(), s.getUser()));
        }
        JsonObject reply = Replies.page(rows, p, "customer", PAGE_SIZE);
        reply.addProperty("can_all", Inbox.canAll(s.getUser()) ? 1 : 0);
        reply.addProperty("can_assign", "1");
        return reply;
    }

    private JsonObject detail(Map<String, String> p, Session s) {
        JsonObject c = seen(p, s);
        if (c == null) {
            return Replies.refuse("客户不存在");
        }
        JsonObject state = server.state();
        String id = Replies.str(c, "customer_id");
        String days = Replies.param(p, "contact_log");
        List<JsonObject> actions = new ArrayList<>();
        for (JsonElement e : Replies.array(state, "customer_actions")) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(Replies.str(a, "customer_id")) && (days == null || !days.matches("\\d+")
                    || !Dates.of(a, "act_time").isBefore(Dates.now().minusDays(Long.parseLong(days))))) {
                actions.add(a);
            }
        }
        for (JsonObject a : actions) {
            a.addProperty("seen", true);
        }
        actions.sort((a, b) -> Dates.newestFirst(Dates.of(a, "act_time"), Dates.of(b, "act_time")));
        JsonArray log = new JsonArray();
        for (JsonObject a : actions) {
            log.add(logRow(a));
        }
        JsonObject reply = Replies.page(log, p, "act_log", PAGE_SIZE);
        for (java.util.Map.Entry<String, JsonElement> e : row(c, s.adminId(), s.getUser()).entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        JsonArray managers = new JsonArray();
        for (JsonElement e : Replies.array(state, "users")) {
            JsonObject u = e.getAsJsonObject();
            String admin = Replies.str(u, "admin_id");
            if (canAssign(s) && !admin.equals(Replies.str(c, "manager")) && !"C".equals(Replies.str(u, "user_type"))) {
                JsonObject m = new JsonObject();
                m.addProperty("name", Replies.str(u, "name"));
                m.addProperty("manager_id", admin);
                managers.add(m);
            }
        }
        reply.add("opt_manager", managers);
        return reply;
    }

    /** An action as a record of the customer detail (ActiveLog). */
    private JsonObject logRow(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("act", Replies.str(a, "act"));
        String name = Replies.str(a, "name");
        o.addProperty("name", name.isEmpty() ? Replies.str(a, "act_title") : name);
        Replies.copy(a, o, "desc", "act_time", "address", "relation_id", "price");
        JsonObject order = Replies.find(Replies.array(server.state(), "orders"), "order_id", Replies.str(a, "relation_id"));
        if (order != null) {
            JsonArray prod = new JsonArray();
            for (JsonElement e : Replies.array(order, "prod")) {
                JsonObject line = new JsonObject();
                line.addProperty("name", Replies.str(e.getAsJsonObject(), "name"));
                line.addProperty("amount", Replies.str(e.getAsJsonObject(), "quantity"));
                prod.add(line);
            }
            o.add("prod_list", prod);
            o.addProperty("price", Replies.money(OrderEndpoints.total(order)));
        }
        return o;
    }

    private JsonObject follow(Map<String, String> p, Session s, boolean on) {
        JsonObject c = seen(p, s);
        if (c == null) {
            return Replies.refuse("客户不存在");
        }
        if (Replies.flag(c, "follow") == on) {
            return Replies.refuse(on ? "已关注该客户" : "未关注该客户");
        }
        c.addProperty("follow", on ? 1 : 0);
        return Replies.ok();
    }

    private JsonObject contactLog(Map<String, String> p, Session s) {
        JsonObject c = seen(p, s);
        String remark = Replies.param(p, "remark");
        if (c == null) {
            return Replies.refuse("客户不存在");
        }
        if (remark == null) {
            return Replies.refuse("请输入跟进内容");
        }
        record(c, "G", remark, Replies.str(s.getUser(), "name"), remark);
        return Replies.ok();
    }

    private JsonObject assign(Map<String, String> p, Session s) {
        JsonObject c = seen(p, s);
        JsonObject manager = Inbox.user(server.state(), Replies.param(p, "manager"));
        if (!canAssign(s)) {
            return Replies.refuse("没有分配客户的权限");
        }
        if (c == null || manager == null) {
            return Replies.refuse(c == null ? "客户不存在" : "专员不存在");
        }
        c.addProperty("manager", Replies.str(manager, "admin_id"));
        String text = "分配给" + Replies.str(manager, "name");
        record(c, "A", text, Replies.str(s.getUser(), "name"), text);
        return Replies.ok();
    }

    /** Adds an action of the shop on the customer (seen, now) to its records. */
    private void record(JsonObject c, String act, String title, String name, String desc) {
        JsonObject a = new JsonObject();
        a.addProperty("customer_id", Replies.str(c, "customer_id"));
        a.addProperty("act", act);
        a.addProperty("act_title", title);
        a.addProperty("name", name);
        a.addProperty("desc", desc);
        a.addProperty("seen", true);
        server.addCustomerAction(a);
    }

    /** The action's act_name, or the name of its code. */
    static String actNameOf(JsonObject action) {
        String name = Replies.str(action, "act_name");
        return name.isEmpty() ? actName(Replies.str(action, "act")) : name;
    }
}
