/*
 * Stand-in for the dealer backend: the home tab — home.php.
 *
 * home.php(page_num) answers HomeInfo for the session's user:
 *   user_type: the user's seed user_type ("A" management account, "C" distributor; "A" when absent);
 *   income: the paid total (orders D/S/F) of all orders, "0.00" style;
 *   stat: [{name, value}] — 今日订单 (orders added today, not cancelled), 今日成交额 (paid total of today's orders),
 *         客户数 (customers the admin sees), 未读消息 (new_msg of the admin);
 *   module_list: [{pic, title, url, type}] — seed modules[] {type, title, pic?, url?, category, user_types?[]}; a module
 *         with user_types is only for those user types. "{base}" in pic/url is this server's base URL; a module
 *         without pic gets {base}static/module/<type>.png;
 *   module_category_list: [{cate_name, menu:[modules]}] — seed module_categories[] {category, cate_name}, in seed
 *         order, each with its modules; categories without modules for the user are left out.
 * Module type codes are those of model.enums.HomeModuleEnum (WEB opens url + "sessid=").
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

final class HomeEndpoints {
    private final BackendServer server;

    private HomeEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        HomeEndpoints h = new HomeEndpoints(server);
        server.endpoint("home", h::home);
    }

    private JsonObject home(Map<String, String> p, Session s) {
        JsonObject state = server.state();
        JsonObject user = s.getUser();
        String userType = Replies.str(user, "user_type");
        if (userType.isEmpty()) {
            userType = "A";
        }
        String admin = s.adminId();

        double income = 0;
        double todayAmount = 0;
        int todayOrders = 0;
        LocalDate today = Dates.today();
        for (JsonElement e : Replies.array(state, "orders")) {
            JsonObject order = e.getAsJsonObject();
            boolean paid = OrderEndpoints.isPaid(order);
            double total = OrderEndpoints.total(order);
            if (paid) {
                income += total;
            }
            LocalDateTime added = Dates.of(order, "add_time");
            if (added != null && added.toLocalDate().equals(today) && !"C".equals(Replies.str(order, "order_status"))) {
                todayOrders++;
                if (paid) {
                    todayAmount += total;
                }
            }
        }
        int customers = 0;
        for (JsonElement e : Replies.array(state, "customers")) {
            if (Inbox.sees(state, admin, e.getAsJsonObject())) {
                customers++;
            }
        }
        JsonArray stat = new JsonArray();
        stat.add(stat("今日订单", String.valueOf(todayOrders)));
        stat.add(stat("今日成交额", Replies.money(todayAmount)));
        stat.add(stat("客户数", String.valueOf(customers)));
        stat.add(stat("未读消息", String.valueOf(Inbox.newMsg(state, admin))));

        JsonArray modules = new JsonArray();
        JsonArray categories = new JsonArray();
        for (JsonElement e : Replies.array(state, "module_categories")) {
            JsonObject cat = e.getAsJsonObject();
            JsonArray menu = new JsonArray();
            for (JsonElement m : Replies.array(state, "modules")) {
                JsonObject module = m.getAsJsonObject();
                if (Replies.str(module, "category").equals(Replies.str(cat, "category")) && forUser(module, userType)) {
                    menu.add(module(module));
                }
            }
            if (menu.size() > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("cate_name", Replies.str(cat, "cate_name"));
                c.add("menu", menu);
                categories.add(c);
            }
        }
        for (JsonElement m : Replies.array(state, "modules")) {
            if (forUser(m.getAsJsonObject(), userType)) {
                modules.add(module(m.getAsJsonObject()));
            }
        }

        JsonObject o = Replies.ok("");
        o.addProperty("total_page", 1);
        o.addProperty("user_type", userType);
        o.addProperty("income", Replies.money(income));
        o.add("stat", stat);
        o.add("module_list", modules);
        o.add("module_category_list", categories);
        return o;
    }

    private static boolean forUser(JsonObject module, String userType) {
        JsonElement types = module.get("user_types");
        if (types == null || !types.isJsonArray()) {
            return true;
        }
        for (JsonElement t : types.getAsJsonArray()) {
            if (userType.equals(t.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject module(JsonObject m) {
        JsonObject o = new JsonObject();
        String type = Replies.str(m, "type");
        String pic = Replies.str(m, "pic");
        o.addProperty("pic", server.expand(pic.isEmpty() ? "{base}static/module/" + type + ".png" : pic));
        o.addProperty("title", Replies.str(m, "title"));
        o.addProperty("url", server.expand(Replies.str(m, "url")));
        o.addProperty("type", type);
        return o;
    }

    static JsonObject stat(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }
}
