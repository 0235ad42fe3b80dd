/*
 * Stand-in for the dealer backend: customer distribution (客户分销) and marketing campaigns —
 * distribution_customer, list_distributor_customer, list_distributor_customer_order, list_distributor_customer_sales,
 * prepare_reward_fund_withdraw, send_reward_fund_vcode, check_vcode, oauth_weixin, withdraw_reward_fund,
 * list_activity, activity (send_vcode and get_distributor_info: DistributionEndpoints).
 *
 * Seed keys: customer_distributors[] {user_id, status (P verified), name, phone, reward}; users[] also hold each
 * user's wxpay_account{open_id, bind, name} and reward_withdrawals[]; distribution_customers[] {mall_id, customer_id,
 * name, phone, add_time, sales[] {shop_id, shop_name, add_time, admin_id, admin_name}}; distribution_customer_orders[]
 * {order_id, mall_id, customer_id, reward, phone, order_status, reward_status (R refunded), shop_id, shop_name, price,
 * add_time, distributor_reward[]};
 * reward_fund_withdraw {min_money, max_money, max_time (a day), ratio, agreement, withdraw_need_vcode "1"/"0"};
 * activities[] {activity_id, name, pic_url, begin_time, end_time, area, phase, join, apply_money, status B|E,
 * users[] {user_id, reward}}. The malls, share resources and distributors' own records are distribution_malls[],
 * distribution_resources[] and distributors[] (area distribution).
 *
 * distribution_customer.php(page_num, mall_id, name): {distributor (the session user's record; "" status when none),
 *   mall_list, mall_id (the asked one, else the first mall), resource_list (the mall's resources)}.
 * list_distributor_customer.php(page_num, mall_id): the mall's customers, 10 a page.
 * list_distributor_customer_order.php(page_num, mall_id, customer_id): the mall's orders (of the customer when given).
 * list_distributor_customer_sales.php(mall_id, customer_id): the customer's sales people.
 * prepare_reward_fund_withdraw.php(device): the limits with the session user's today's withdraw_time (count) and
 *   withdraw_money (sum) and the user's bound WeChat account (one per user, whichever balance is withdrawn).
 * send_reward_fund_vcode.php(phone, device, money, sign, is_voice): makes a 6-digit code for the phone (kept in the
 *   state's vcodes {phone: code}); sign is not checked.
 * check_vcode.php(phone, sign): sign is the typed code; {succ "1"} when it is the phone's code (from vcodes, or the
 *   last one send_vcode put in sms_sent), else "0".
 * oauth_weixin.php(code, weixin_auth_code): with the code sent to the user's phone, binds the user's WeChat account
 *   (open_id from weixin_auth_code); a wrong code is refused.
 * withdraw_reward_fund.php(mall_id, account_type, activity_id, apply_money, money, ratio, device, code): takes
 *   apply_money off the balance it names: with an activity_id (not "0") the user's reward in that campaign, else for
 *   account_type C the commission of the distributor's own record (distributors[], also adding its reward_log O line,
 *   as commission_withdraw does), else the customer distributor's reward; stores {mall_id, account_type, activity_id,
 *   apply_money, money, ratio, add_time} under the user's reward_withdrawals[].
 *   Refused: no such balance, a wrong code (when one is needed), no WeChat account, an amount under min_money or over
 *   the balance or today's max_money, or more than max_time withdrawals today.
 * list_activity.php(page_num): the campaigns, 10 a page; activity.php(activity_id): {activity, user (the session
 *   user's name, phone and face, with its reward in the campaign)}.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

final class CustomerDistributionEndpoints {
    static final int PAGE_SIZE = 10;

    private final BackendServer server;
    private final Random random = new Random();

    private CustomerDistributionEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        CustomerDistributionEndpoints c = new CustomerDistributionEndpoints(server);
        server.endpoint("distribution_customer", c::home);
        server.endpoint("list_distributor_customer", (p, s) -> c.customers(p));
        server.endpoint("list_distributor_customer_order", (p, s) -> c.orders(p));
        server.endpoint("list_distributor_customer_sales", (p, s) -> c.sales(p));
        server.endpoint("prepare_reward_fund_withdraw", (p, s) -> c.prepareWithdraw(s));
        server.endpoint("send_reward_fund_vcode", (p, s) -> c.sendCode(p));
        server.endpoint("check_vcode", (p, s) -> c.checkCode(p));
        server.endpoint("oauth_weixin", c::bindWeixin);
        server.endpoint("withdraw_reward_fund", c::withdraw);
        server.endpoint("list_activity", (p, s) -> Replies.page(Replies.array(server.state(), "activities"), p, "activity", PAGE_SIZE));
        server.endpoint("activity", (p, s) -> c.activity(Replies.param(p, "activity_id"), s));
    }

    /** The session user's customer distributor record, or null. */
    private JsonObject distributor(Session s) {
        return Replies.find(Replies.array(server.state(), "customer_distributors"), "user_id", s.userId());
    }

    /** The user's record {user_id, reward} in the campaign, or null. */
    private JsonObject campaignUser(JsonObject activity, Session s) {
        return activity == null ? null : Replies.find(Replies.array(activity, "users"), "user_id", s.userId());
    }

    private JsonObject home(Map<String, String> p, Session s) {
        JsonArray malls = Replies.array(server.state(), "distribution_malls");
        String mallId = Replies.param(p, "mall_id");
        if (mallId == null && malls.size() > 0) {
            mallId = Replies.str(malls.get(0).getAsJsonObject(), "mall_id");
        }
        JsonArray resources = new JsonArray();
        for (JsonElement e : Replies.array(server.state(), "distribution_resources")) {
            if (Replies.str(e.getAsJsonObject(), "mall_id").equals(mallId)) {
                resources.add(e);
            }
        }
        JsonObject o = Replies.page(resources, p, "resource_list", PAGE_SIZE);
        JsonObject d = distributor(s);
        JsonObject shown = new JsonObject();
        shown.addProperty("status", "");
        if (d != null) {
            Replies.copy(d, shown, "status", "name", "phone", "reward");
        }
        o.add("distributor", shown);
        o.add("mall_list", malls);
        o.addProperty("mall_id", mallId);
        return o;
    }

    private JsonObject customers(Map<String, String> p) {
        String mallId = Replies.param(p, "mall_id");
        JsonArray items = new JsonArray();
        for (JsonElement e : Replies.array(server.state(), "distribution_customers")) {
            JsonObject c = e.getAsJsonObject();
            if (mallId == null || mallId.equals(Replies.str(c, "mall_id"))) {
                JsonObject item = new JsonObject();
                Replies.copy(c, item, "customer_id", "name", "phone", "add_time");
                items.add(item);
            }
        }
        return Replies.page(items, p, "customer", PAGE_SIZE);
    }

    private JsonObject orders(Map<String, String> p) {
        String mallId = Replies.param(p, "mall_id");
        String customerId = Replies.param(p, "customer_id");
        JsonArray items = new JsonArray();
        for (JsonElement e : Replies.array(server.state(), "distribution_customer_orders")) {
            JsonObject o = e.getAsJsonObject();
            if ((mallId == null || mallId.equals(Replies.str(o, "mall_id")))
                    && (customerId == null || customerId.equals(Replies.str(o, "customer_id")))) {
                items.add(o);
            }
        }
        return Replies.page(items, p, "order", PAGE_SIZE);
    }

    private JsonObject sales(Map<String, String> p) {
        JsonObject customer = Replies.find(Replies.array(server.state(), "distribution_customers"), "customer_id",
                Replies.param(p, "customer_id"));
        if (customer == null) {
            return Replies.refuse("客户不存在");
        }
        JsonObject o = Replies.ok("");
        o.add("distributor", Replies.array(customer, "sales"));
        return o;
    }

    /** The limits with what was withdrawn today. */
    private JsonObject prepareWithdraw(Session s) {
        JsonObject d = s.getUser();
        JsonObject o = Replies.ok("");
        JsonObject limits = server.state().getAsJsonObject("reward_fund_withdraw");
        Replies.copy(limits, o, "min_money", "max_money", "max_time", "ratio", "agreement", "withdraw_need_vcode");
        o.addProperty("withdraw_time", String.valueOf(withdrawalsToday(d).size()));
        o.addProperty("withdraw_money", Replies.money(sumToday(d)));
        o.add("wxpay_account", d.get("wxpay_account"));
        return o;
    }

    private JsonArray withdrawalsToday(JsonObject d) {
        JsonArray today = new JsonArray();
        for (JsonElement e : Replies.array(d, "reward_withdrawals")) {
            if (Replies.str(e.getAsJsonObject(), "add_time").startsWith(Dates.today().toString())) {
                today.add(e);
            }
        }
        return today;
    }

    private double sumToday(JsonObject d) {
        double sum = 0;
        for (JsonElement e : withdrawalsToday(d)) {
            sum += Replies.num(e.getAsJsonObject(), "apply_money");
        }
        return sum;
    }

    private JsonObject sendCode(Map<String, String> p) {
        String phone = Replies.param(p, "phone");
        if (phone == null) {
            return Replies.refuse("请输入手机号");
        }
        Replies.object(server.state(), "vcodes").addProperty(phone, String.format("%06d", random.nextInt(1000000)));
        return Replies.ok("验证码已发送");
    }

    private boolean codeMatches(String phone, String code) {
        JsonObject codes = server.state().getAsJsonObject("vcodes");
        JsonObject sms = DistributionEndpoints.lastSent(server.state(), phone);
        return phone != null && code != null && (code.equals(Replies.str(sms, "code")) || codes != null && code.equals(Replies.str(codes, phone)));
    }

    private JsonObject checkCode(Map<String, String> p) {
        JsonObject o = Replies.ok("");
        o.addProperty("succ", codeMatches(Replies.param(p, "phone"), Replies.param(p, "sign")) ? "1" : "0");
        return o;
    }

    private JsonObject bindWeixin(Map<String, String> p, Session s) {
        JsonObject d = s.getUser();
        if (!codeMatches(Replies.str(d, "phone"), Replies.param(p, "code"))) {
            return Replies.refuse("验证码错误");
        }
        String authCode = Replies.param(p, "weixin_auth_code");
        if (authCode == null) {
            return Replies.refuse("微信授权失败");
        }
        JsonObject account = new JsonObject();
        account.addProperty("open_id", "wx_" + authCode);
        account.addProperty("bind", "1");
        account.addProperty("name", "微信用户");
        d.add("wxpay_account", account);
        return Replies.ok("绑定成功");
    }

    private JsonObject withdraw(Map<String, String> p, Session s) {
        // the balance: the user's reward in the campaign, the distributor's commission (C) or the customer distributor's reward
        String activityId = Replies.param(p, "activity_id");
        boolean campaign = activityId != null && !"0".equals(activityId);
        boolean commission = !campaign && "C".equals(Replies.param(p, "account_type"));
        String key = commission ? "commission" : "reward";
        JsonObject balance;
        if (campaign) {
            balance = campaignUser(Replies.find(Replies.array(server.state(), "activities"), "activity_id", activityId), s);
        } else if (commission) {
            balance = Replies.find(Replies.array(server.state(), "distributors"), "user_id", s.userId());
        } else {
            balance = distributor(s);
        }
        if (balance == null) {
            return Replies.refuse(campaign ? "您未参与该活动" : "您还不是分销员");
        }
        JsonObject d = s.getUser();
        JsonObject limits = server.state().getAsJsonObject("reward_fund_withdraw");
        if (Replies.flag(limits, "withdraw_need_vcode") && !codeMatches(Replies.str(d, "phone"), Replies.param(p, "code"))) {
            return Replies.refuse("验证码错误");
        }
        JsonObject account = d.getAsJsonObject("wxpay_account");
        if (account == null || Replies.str(account, "open_id").isEmpty()) {
            return Replies.refuse("请先绑定微信");
        }
        double amount;
        try {
            amount = Double.parseDouble(Replies.param(p, "apply_money"));
        } catch (NullPointerException | NumberFormatException e) {
            return Replies.refuse("请输入提现金额");
        }
        double reward = Replies.num(balance, key);
        if (amount < Replies.num(limits, "min_money") || amount > reward) {
            return Replies.refuse("提现金额不正确");
        }
        if (withdrawalsToday(d).size() >= Replies.num(limits, "max_time")
                || sumToday(d) + amount > Replies.num(limits, "max_money")) {
            return Replies.refuse("超出当日提现限额");
        }
        balance.addProperty(key, Replies.money(reward - amount));
        JsonObject w = new JsonObject();
        for (String k : new String[] {"mall_id", "account_type", "activity_id", "apply_money", "money", "ratio"}) {
            w.addProperty(k, Replies.param(p, k));
        }
        w.addProperty("add_time", Dates.formatSeconds(Dates.now()));
        Replies.array(d, "reward_withdrawals").add(w);
        if (commission) {
            DistributionEndpoints.logWithdrawal(balance, amount, Replies.str(account, "name"));
        }
        return Replies.ok("提现申请已提交");
    }


    private JsonObject activity(String activityId, Session s) {
        JsonObject a = Replies.find(Replies.array(server.state(), "activities"), "activity_id", activityId);
        if (a == null) {
            return Replies.refuse("活动不存在");
        }
        JsonObject o = Replies.ok("");
        JsonObject activity = a.deepCopy();
        activity.remove("users");
        JsonObject user = new JsonObject();
        Replies.copy(s.getUser(), user, "name", "phone", "face");
        JsonObject joined = campaignUser(a, s);
        user.addProperty("reward", joined == null ? "0.00" : Replies.str(joined, "reward"));
        o.add("activity", activity);
        o.add("user", user);
        return o;
    }
}
