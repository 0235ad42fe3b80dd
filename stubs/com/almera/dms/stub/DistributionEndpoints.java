/*
 * Stand-in for the dealer backend: area I (distribution) — list_distribution_resource,
 * add_distributor_resource_recommend, delete_distributor_resource_recommend.
 *
 * Seed keys: distributors[] {user_id (a seeded user), status ("" not verified, N in review, P verified, D refused),
 * name, phone, commission, commission_freeze, recommend[] (sku_ids on the distributor's card)};
 * distribution_malls[] {mall_id, mall_name}; distribution_resources[] {mall_id, sku_id ("0" for a package),
 * package_id, name, resource_type, pic_url, price, commission, qrcode, share_info{…}}.
 *
 * list_distribution_resource.php(page_num, mall_id, name): {distributor, mall_list, mall_id (the asked one, else the
 *   first mall), resource_list} — the mall's resources whose name holds name, 10 a page; is_recommend is 1 for the
 *   ones on the session user's card. A user without a distributor record gets status "".
 * add_/delete_distributor_resource_recommend.php(sku_id): puts the goods on / takes it off the card; a sku_id
 *   that is no resource is refused.
 * prepare_commission_withdraw.php(): {ratio (seed distribution_withdraw_ratio, else 100), agreement, bank_account_list
 *   (the distributor's banks[] {account, bank, account_name}, the last used first)}.
 * commission_withdraw.php(account, account_name, bank, apply_money, money, ratio): takes apply_money off the
 *   commission and stores {account, account_name, bank, apply_money, money, ratio} under the distributor's
 *   withdrawals[]; the card goes first in banks[]. More than the commission, nothing, or no card is refused.
 * list_distributor_reward_log.php(page_num, trans_type I income | O expense, …): the distributor's reward_log[]
 *   {log_id, trans_type, log_text, money, add_time, status, remark, account, withdraw_remark} of that type, newest first, 10 a page; each
 *   withdrawal adds an O line.
 * get_bank.php(pay_account): {account, bank} — the bank whose seed distribution_bank_bins[] {prefix, bank} starts
 *   the 16–19 digit card number; other numbers are refused.
 * send_vcode.php(phone, sign (not checked), is_voice): "sends" a new 6-digit code to an 11-digit phone: it is stored
 *   in sms_sent[] {phone, code, is_voice} (what the phone would receive); other phones are refused.
 * get_distributor_info.php(): {distributor} — the session user's record with its name, phone, idcard_* and
 *   approve_remark ("" where not filled in yet).
 * save_distributor_info.php(name, phone, code, idcard_no, idcard_front_pic, idcard_back_pic): the last code sent to
 *   the phone must match (it is used up); name, phone and idcard_no are needed, and both photos unless the record was
 *   refused (D), which keeps its photos. The stand-in does the review at once: the record becomes verified (P),
 *   approve_remark cleared. A verified record is refused.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class DistributionEndpoints {
    static final int PAGE_SIZE = 10;

    private final BackendServer server;

    private DistributionEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        DistributionEndpoints d = new DistributionEndpoints(server);
        server.endpoint("list_distribution_resource", (p, s) -> d.resources(p, s));
        server.endpoint("add_distributor_resource_recommend", (p, s) -> d.recommend(p, s, true));
        server.endpoint("delete_distributor_resource_recommend", (p, s) -> d.recommend(p, s, false));
        server.endpoint("prepare_commission_withdraw", (p, s) -> d.prepareWithdraw(s));
        server.endpoint("commission_withdraw", d::withdraw);
        server.endpoint("list_distributor_reward_log", (p, s) -> d.rewardLog(p, s));
        server.endpoint("get_bank", (p, s) -> d.bank(Replies.param(p, "pay_account")));
        server.endpoint("send_vcode", (p, s) -> d.sendCode(p));
        server.endpoint("get_distributor_info", (p, s) -> d.distributorInfo(s));
        server.endpoint("save_distributor_info", d::saveDistributorInfo);
    }

    /** The session user's distributor record, created unverified on first use. */
    private JsonObject distributor(Session s) {
        JsonObject state = server.state();
        JsonArray all = Replies.array(state, "distributors");
        JsonObject d = Replies.find(all, "user_id", s.userId());
        if (d == null) {
            d = new JsonObject();
            d.addProperty("user_id", s.userId());
            d.addProperty("status", "");
            d.addProperty("commission", "0.00");
            d.addProperty("commission_freeze", "0.00");
            all.add(d);
            state.add("distributors", all);
        }
        return d;
    }

    private JsonObject resources(Map<String, String> p, Session s) {
        JsonArray malls = Replies.array(server.state(), "distribution_malls");
        String mallId = Replies.param(p, "mall_id");
        if (mallId == null && malls.size() > 0) {
            mallId = Replies.str(malls.get(0).getAsJsonObject(), "mall_id");
        }
        String name = Replies.param(p, "name");
        JsonObject d = distributor(s);
        JsonArray card = Replies.array(d, "recommend");
        JsonArray items = new JsonArray();
        for (JsonElement e : Replies.array(server.state(), "distribution_resources")) {
            JsonObject r = e.getAsJsonObject();
            if (mallId != null && !mallId.equals(Replies.str(r, "mall_id"))
                    || name != null && !Replies.str(r, "name").contains(name)) {
                continue;
            }
            JsonObject item = r.deepCopy();
            item.addProperty("is_recommend", card.contains(new JsonPrimitive(Replies.str(r, "sku_id"))) ? 1 : 0);
            items.add(item);
        }
        JsonObject o = Replies.page(items, p, "resource_list", PAGE_SIZE);
        JsonObject distributor = d.deepCopy();
        distributor.remove("recommend");
        o.add("distributor", distributor);
        o.add("mall_list", malls);
        o.addProperty("mall_id", mallId);
        return o;
    }

    private JsonObject recommend(Map<String, String> p, Session s, boolean add) {
        String skuId = Replies.param(p, "sku_id");
        if (skuId == null || Replies.find(Replies.array(server.state(), "distribution_resources"), "sku_id", skuId) == null) {
            return Replies.refuse("商品不存在");
        }
        JsonObject d = distributor(s);
        JsonArray card = Replies.array(d, "recommend");
        JsonPrimitive sku = new JsonPrimitive(skuId);
        card.remove(sku);
        if (add) {
            card.add(sku);
        }
        d.add("recommend", card);
        return Replies.ok(add ? "已加入名片" : "已移出名片");
    }

    private JsonObject prepareWithdraw(Session s) {
        JsonObject o = Replies.ok("");
        JsonElement ratio = server.state().get("distribution_withdraw_ratio");
        o.addProperty("ratio", ratio == null ? 100 : ratio.getAsFloat());
        o.addProperty("agreement", "提现将在3个工作日内到账");
        o.add("bank_account_list", Replies.array(distributor(s), "banks").deepCopy());
        return o;
    }

    private JsonObject withdraw(Map<String, String> p, Session s) {
        String account = Replies.param(p, "account");
        double money;
        try {
            money = Double.parseDouble(Replies.param(p, "apply_money"));
        } catch (NullPointerException | NumberFormatException e) {
            return Replies.refuse("请输入提现金额");
        }
        JsonObject d = distributor(s);
        double commission = Replies.num(d, "commission");
        if (account == null) {
            return Replies.refuse("请选择银行卡");
        }
        if (money <= 0 || money > commission + 1e-9) {
            return Replies.refuse("提现金额超出可提现佣金");
        }
        d.addProperty("commission", Replies.money(commission - money));
        JsonObject w = new JsonObject();
        for (String k : new String[]{"account", "account_name", "bank", "apply_money", "money", "ratio"}) {
            w.addProperty(k, Replies.param(p, k));
        }
        Replies.array(d, "withdrawals").add(w);
        logWithdrawal(d, money, account);
        JsonArray banks = Replies.array(d, "banks");
        JsonObject used = Replies.find(banks, "account", account);
        if (used != null) {
            banks.remove(used);
        }
        JsonObject card = new JsonObject();
        Replies.copy(w, card, "account", "bank", "account_name");
        JsonArray ordered = new JsonArray();
        ordered.add(card);
        ordered.addAll(banks);
        d.add("banks", ordered);
        return Replies.ok("提现申请已提交");
    }

    /** The O line that a withdrawal of money to the account adds to the distributor's reward_log. */
    static void logWithdrawal(JsonObject d, double money, String account) {
        JsonArray log = Replies.array(d, "reward_log");
        JsonObject line = new JsonObject();
        line.addProperty("log_id", "W" + log.size());
        line.addProperty("trans_type", "O");
        line.addProperty("log_text", "佣金提现");
        line.addProperty("money", "-" + Replies.money(money));
        line.addProperty("add_time", Dates.today().toString());
        line.addProperty("status", "");
        line.addProperty("remark", "");
        line.addProperty("account", account);
        line.addProperty("withdraw_remark", "");
        log.add(line);
    }

    private JsonObject bank(String account) {
        if (account != null && account.matches("\\d{16,19}")) {
            for (JsonElement e : Replies.array(server.state(), "distribution_bank_bins")) {
                if (account.startsWith(Replies.str(e.getAsJsonObject(), "prefix"))) {
                    JsonObject o = Replies.ok("");
                    o.addProperty("account", account);
                    o.addProperty("bank", Replies.str(e.getAsJsonObject(), "bank"));
                    return o;
                }
            }
        }
        return Replies.refuse("无法识别的银行卡");
    }

    private JsonObject rewardLog(Map<String, String> p, Session s) {
        String type = Replies.param(p, "trans_type");
        JsonArray log = Replies.array(distributor(s), "reward_log");
        JsonArray items = new JsonArray();
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject line = log.get(i).getAsJsonObject();
            if (type == null || type.equals(Replies.str(line, "trans_type"))) {
                items.add(line);
            }
        }
        return Replies.page(items, p, "trans", PAGE_SIZE);
    }

    private JsonObject sendCode(Map<String, String> p) {
        String phone = Replies.param(p, "phone");
        if (phone == null || !phone.matches("\\d{11}")) {
            return Replies.refuse("手机号码格式不正确");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("code", String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000)));
        sms.addProperty("is_voice", Replies.param(p, "is_voice"));
        JsonArray sent = Replies.array(server.state(), "sms_sent");
        sent.add(sms);
        server.state().add("sms_sent", sent);
        return Replies.ok("验证码已发送");
    }

    private JsonObject distributorInfo(Session s) {
        JsonObject o = Replies.ok("");
        JsonObject distributor = distributor(s).deepCopy();
        for (String k : new String[]{"recommend", "banks", "withdrawals", "reward_log"}) {
            distributor.remove(k);
        }
        for (String k : new String[]{"name", "phone", "idcard_no", "idcard_front_pic", "idcard_back_pic", "approve_remark"}) {
            if (!distributor.has(k)) {
                distributor.addProperty(k, "");
            }
        }
        o.add("distributor", distributor);
        return o;
    }

    /** The last sms_sent entry for the phone, or null when none was sent to it. */
    static JsonObject lastSent(JsonObject state, String phone) {
        JsonObject last = null;
        for (JsonElement e : Replies.array(state, "sms_sent")) {
            if (Replies.str(e.getAsJsonObject(), "phone").equals(phone)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    private JsonObject saveDistributorInfo(Map<String, String> p, Session s) {
        JsonObject d = distributor(s);
        String status = Replies.str(d, "status");
        if ("P".equals(status)) {
            return Replies.refuse("已认证，信息不可修改");
        }
        String phone = Replies.param(p, "phone");
        String code = Replies.param(p, "code");
        JsonObject last = lastSent(server.state(), phone);
        if (code == null || last == null || !code.equals(Replies.str(last, "code"))) {
            return Replies.refuse("验证码错误");
        }
        String[] keys = {"name", "phone", "idcard_no", "idcard_front_pic", "idcard_back_pic"};
        for (String k : keys) {
            String v = Replies.param(p, k);
            boolean photo = k.startsWith("idcard_") && k.endsWith("_pic");
            if ((v == null || v.isEmpty()) && !(photo && "D".equals(status))) {
                return Replies.refuse(photo ? "请上传身份证照片" : "请填写完整的认证信息");
            }
        }
        Replies.array(server.state(), "sms_sent").remove(last);
        for (String k : keys) {
            String v = Replies.param(p, k);
            if (v != null && !v.isEmpty()) {
                d.addProperty(k, v);
            }
        }
        d.addProperty("status", "P");
        d.addProperty("status_name", "已认证");
        d.addProperty("approve_remark", "");
        return Replies.ok("提交成功");
    }
}
