/*
 * Stand-in for the dealer backend: area A (session, account, app) — login, my_home, my_info,
 * update_my_info, change_password, get_msg_num, get_latest_edition.
 * Seed keys used: users[], shop_fronts[], board_messages[] (read), messages[] (is_read), customer_actions[] (seen),
 * app{}. get_msg_num counts per admin (the session's admin_id), as Inbox.counts does.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AccountEndpoints {
    /** The User response fields (server.md §3 A), without session. */
    static final String[] USER_FIELDS = {"user_id", "shop_id", "shop_name", "shop_type", "face", "name",
            "mall_id", "admin_id", "logo", "about_url", "have_poster", "notice_voice", "notice_order",
            "notice_return", "notice_customer", "share_info"};
    /** The UserCard response fields, without address_list (built from shop_fronts). */
    static final String[] CARD_FIELDS = {"shop_name", "face", "name", "weixin_qrcode", "phone", "weixin_code",
            "intro", "role_name", "share_info"};
    static final String[] NOTICE_KEYS = {"notice_customer", "notice_order", "notice_return", "notice_voice"};
    static final String[] TEXT_KEYS = {"phone", "weixin_code", "weixin_qrcode", "intro", "face", "face_thumb"};

    private final BackendServer server;

    private AccountEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        AccountEndpoints a = new AccountEndpoints(server);
        server.openEndpoint("login", a::login);
        server.endpoint("my_home", (p, s) -> a.user(s));
        server.endpoint("my_info", (p, s) -> a.myInfo(s));
        server.endpoint("update_my_info", a::updateMyInfo);
        server.endpoint("change_password", a::changePassword);
        server.endpoint("get_msg_num", (p, s) -> a.msgNum(s));
        server.endpoint("get_latest_edition", (p, s) -> a.latestEdition());
    }

    private JsonObject login(Map<String, String> p, Session none) {
        String name = p.get("login_name");
        JsonObject user = Replies.find(Replies.array(server.state(), "users"), "login_name", name);
        if (name == null || name.isEmpty() || user == null
                || !Replies.str(user, "password").equals(p.get("login_pass"))) {
            return Replies.refuse("账号或密码错误");
        }
        return user(server.openSession(user));
    }

    /** The User fields of the session's user, plus session. */
    private JsonObject user(Session s) {
        JsonObject o = Replies.ok("");
        Replies.copy(s.getUser(), o, USER_FIELDS);
        o.addProperty("session", s.getToken());
        return o;
    }

    private JsonObject myInfo(Session s) {
        JsonObject user = s.getUser();
        JsonObject o = Replies.ok("");
        Replies.copy(user, o, CARD_FIELDS);
        JsonArray list = new JsonArray();
        String selected = Replies.str(user, "shop_front_id");
        for (JsonElement e : Replies.array(server.state(), "shop_fronts")) {
            JsonObject front = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("shop_front_id", Replies.str(front, "shop_front_id"));
            a.addProperty("address", Replies.str(front, "address"));
            a.addProperty("is_selected", selected.equals(Replies.str(front, "shop_front_id")) ? "1" : "0");
            list.add(a);
        }
        o.add("address_list", list);
        return o;
    }

    private JsonObject updateMyInfo(Map<String, String> p, Session s) {
        JsonObject user = s.getUser();
        String front = p.get("shop_front_id");
        if (front != null && Replies.find(Replies.array(server.state(), "shop_fronts"), "shop_front_id", front) == null) {
            return Replies.refuse("门店不存在");
        }
        for (String k : NOTICE_KEYS) {
            if (p.containsKey(k)) {
                user.addProperty(k, "1".equals(p.get(k)) ? 1 : 0);
            }
        }
        for (String k : TEXT_KEYS) {
            // an empty weixin_qrcode is sent when the user keeps the current QR code (ModifyActivity)
            if (p.containsKey(k) && !("weixin_qrcode".equals(k) && p.get(k).isEmpty())) {
                user.addProperty(k, p.get(k));
            }
        }
        if (front != null) {
            user.addProperty("shop_front_id", front);
        }
        return Replies.ok("保存成功");
    }

    private JsonObject changePassword(Map<String, String> p, Session s) {
        String newPass = p.get("new_pass");
        if (!Replies.str(s.getUser(), "password").equals(p.get("login_pass"))) {
            return Replies.refuse("原密码错误");
        }
        if (newPass == null || newPass.isEmpty()) {
            return Replies.refuse("新密码不能为空");
        }
        s.getUser().addProperty("password", newPass);
        return Replies.ok("密码修改成功");
    }

    /** The session admin's counts (Inbox): unread board and typed messages, unseen actions of its customers. */
    private JsonObject msgNum(Session s) {
        int[] c = Inbox.counts(server.state(), s.adminId());
        JsonObject o = Replies.ok("");
        o.addProperty("new_msg", c[0]);
        o.addProperty("new_customer_action", c[1]);
        return o;
    }

    private JsonObject latestEdition() {
        JsonElement app = server.state().get("app");
        JsonObject o = Replies.ok("");
        if (app != null && app.isJsonObject()) {
            Replies.copy(app.getAsJsonObject(), o, "version", "url", "force", "remark");
        }
        return o;
    }
}
