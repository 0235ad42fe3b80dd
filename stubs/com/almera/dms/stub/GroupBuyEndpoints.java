/*
 * Stand-in for the dealer backend: area G (promotions) — bargains and group-buys: list_bargain, save_bargain,
 * delete_bargain, list_groupon, save_groupon, valid_groupon, delete_groupon, immediate_groupon, list_groupon_leader.
 *
 * A state comes from the times: P pending (begin in the future), W working, F finished (end passed); a group-buy
 * stopped by valid_groupon is S whatever its times. Times are "yyyy-MM-dd HH:mm[:ss]" (or the seed's relative form).
 * Rows carry the SKU as {sku_id, name, prop, prop2, price} (from the goods seed), begin_timestamp and end_timestamp.
 *
 * Seed key bargains[]: {bargain_id, title, sku_id, amount, product_lock, bargain_num, begin_time, end_time,
 * floor_price, share_num, help_num, type, buy_floor_price, jmtcoin_use_value}.
 * list_bargain.php(status, page_num): that state's bargains, newest first, 10 a page: {total_page, bargain_list:[…]}.
 * save_bargain.php(bargain_id empty or "0" adds; the fields above): a new one needs every field, a known SKU, a
 *   floor price under the SKU's price, whole counts of at least 1, a begin before the end and coins at most the floor
 *   price; an existing one takes only its stock and lock. Else nothing is saved.
 * delete_bargain.php(bargain_id): removes it.
 *
 * Seed key groupons[]: {groupon_id, name, type (B 普通团: each leader's group forms by itself, A 凑团: one group of
 * the whole activity), sku_id, price, amount, joint_num, limit_num, limit_time (hours), is_simulate, product_lock,
 * begin_time, end_time, stopped, is_joint ("0" not formed, "1" formed)} and groupon_leaders[]: {leader_id,
 * groupon_id, phone, groupon_num, pay_num, end_time}, the open groups of type B.
 * list_groupon.php(status, page_num): {total_page, groupon_list:[… type_name, joint_status, pay_num]}.
 * save_groupon.php(groupon_id empty or "0" adds; the fields above): a new one needs a name, a type A or B, a known
 *   SKU, a price under the SKU's price, whole counts of at least 1 (joint_num at least 2; limit_time for type B only)
 *   and a begin before the end;
 *   an existing one takes only its stock and lock.
 * valid_groupon.php(groupon_id): stops a working group-buy; refused otherwise.
 * delete_groupon.php(groupon_id): removes it with its open groups.
 * immediate_groupon.php(groupon_id, leader_id, groupon_num): with a leader, forms that open group (it leaves the
 *   leaders); without, forms the whole group-buy (is_joint "1"). Refused when the group-buy is not working.
 * list_groupon_leader.php(groupon_id, phone?, page_num): the open groups of a group-buy whose phone contains the
 *   text: {total_page, leader_list:[{leader_id, phone, groupon_num, pay_num, end_timestamp}]}.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Map;

final class GroupBuyEndpoints {
    private static final String[] BARGAIN_FIELDS = {"title", "sku_id", "amount", "product_lock", "bargain_num",
            "begin_time", "end_time", "floor_price", "share_num", "help_num", "type", "buy_floor_price", "jmtcoin_use_value"};
    private static final String[] GROUPON_FIELDS = {"name", "type", "sku_id", "price", "amount", "joint_num",
            "limit_num", "limit_time", "is_simulate", "product_lock", "begin_time", "end_time"};

    private final BackendServer server;

    private GroupBuyEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        GroupBuyEndpoints g = new GroupBuyEndpoints(server);
        server.endpoint("list_bargain", (p, s) -> g.list(p, "bargains", "bargain_id", "bargain_list"));
        server.endpoint("save_bargain", (p, s) -> g.saveBargain(p));
        server.endpoint("delete_bargain", (p, s) -> g.delete(p, "bargains", "bargain_id", "砍价活动不存在"));
        server.endpoint("list_groupon", (p, s) -> g.list(p, "groupons", "groupon_id", "groupon_list"));
        server.endpoint("save_groupon", (p, s) -> g.saveGroupon(p));
        server.endpoint("valid_groupon", (p, s) -> g.stopGroupon(p));
        server.endpoint("delete_groupon", (p, s) -> g.deleteGroupon(p));
        server.endpoint("immediate_groupon", (p, s) -> g.formGroup(p));
        server.endpoint("list_groupon_leader", (p, s) -> g.leaders(p));
    }

    private JsonObject sku(String skuId) {
        return GoodsEndpoints.sku(server.state(), skuId);
    }

    /** P, W, F by the times; S for a stopped group-buy. */
    private static String status(JsonObject item) {
        if (Replies.flag(item, "stopped")) {
            return "S";
        }
        LocalDateTime now = Dates.now();
        LocalDateTime begin = Dates.of(item, "begin_time");
        LocalDateTime end = Dates.of(item, "end_time");
        if (begin != null && begin.isAfter(now)) {
            return "P";
        }
        return end != null && !end.isAfter(now) ? "F" : "W";
    }

    private JsonObject list(Map<String, String> p, String key, String idKey, String listKey) {
        String status = Replies.param(p, "status");
        JsonArray all = Replies.array(server.state(), key);
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject item = all.get(i).getAsJsonObject();
            if (status != null && !status.equals(status(item))) {
                continue;
            }
            JsonObject o = item.deepCopy();
            o.add("sku", GoodsEndpoints.skuBrief(server.state(), sku(Replies.str(item, "sku_id"))));
            o.addProperty("pic_thumb", server.expand("{base}static/prod/" + Replies.str(item, "sku_id") + ".png"));
            o.addProperty("begin_timestamp", Dates.epochSeconds(Dates.of(item, "begin_time")));
            o.addProperty("end_timestamp", Dates.epochSeconds(Dates.of(item, "end_time")));
            if ("groupons".equals(key)) {
                boolean crowd = "A".equals(Replies.str(item, "type"));
                o.addProperty("type_name", crowd ? "凑团" : "普通团");
                o.addProperty("joint_status", "1".equals(Replies.str(item, "is_joint")) ? "已成团" : "未成团");
                int paid = 0;
                for (JsonElement e : Replies.array(server.state(), "groupon_leaders")) {
                    if (Replies.str(item, idKey).equals(Replies.str(e.getAsJsonObject(), idKey))) {
                        paid += (int) Replies.num(e.getAsJsonObject(), "pay_num");
                    }
                }
                o.addProperty("pay_num", String.valueOf(paid));
            }
            rows.add(o);
        }
        return Replies.page(rows, p, listKey, GoodsEndpoints.PAGE_SIZE);
    }

    /** The checks shared by a new bargain and a new group-buy; null when they hold. */
    private String check(Map<String, String> p, String priceKey, String[] counts) {
        JsonObject sku = sku(Replies.param(p, "sku_id"));
        if (sku == null) {
            return "请选择商品";
        }
        String price = p.getOrDefault(priceKey, "");
        if (!price.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(price) >= Replies.num(sku, "price")) {
            return "价格须低于原价";
        }
        for (String count : counts) {
            if (!p.getOrDefault(count, "").matches("[1-9]\\d*")) {
                return "数量须为正整数: " + count;
            }
        }
        LocalDateTime begin = Dates.parse(p.get("begin_time"));
        LocalDateTime end = Dates.parse(p.get("end_time"));
        if (begin == null || end == null || !begin.isBefore(end)) {
            return "开始时间须早于结束时间";
        }
        return null;
    }

    /** The item of this id, a new one added to the list when the id is empty or "0", or null for an unknown id. */
    private JsonObject itemToSave(Map<String, String> p, String key, String idKey) {
        String id = Replies.param(p, idKey);
        JsonArray all = Replies.array(server.state(), key);
        if (id != null && !"0".equals(id)) {
            return Replies.find(all, idKey, id);
        }
        JsonObject item = new JsonObject();
        item.addProperty(idKey, String.valueOf(BackendServer.nextId(all, idKey)));
        return item;
    }

    private static boolean isNew(Map<String, String> p, String idKey) {
        String id = Replies.param(p, idKey);
        return id == null || "0".equals(id);
    }

    private JsonObject saveBargain(Map<String, String> p) {
        JsonObject bargain = itemToSave(p, "bargains", "bargain_id");
        if (bargain == null) {
            return Replies.refuse("砍价活动不存在");
        }
        if (!p.getOrDefault("amount", "").matches("[1-9]\\d*")) {
            return Replies.refuse("库存须为正整数");
        }
        if (isNew(p, "bargain_id")) {
            if (Replies.param(p, "title") == null) {
                return Replies.refuse("请填写活动标题");
            }
            String refused = check(p, "floor_price", new String[]{"bargain_num", "share_num", "help_num"});
            if (refused != null) {
                return Replies.refuse(refused);
            }
            String coin = p.getOrDefault("jmtcoin_use_value", "");
            if (!coin.isEmpty() && (!coin.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(coin) > Double.parseDouble(p.get("floor_price")))) {
                return Replies.refuse("指定用币额度必须小于等于底价");
            }
            for (String field : BARGAIN_FIELDS) {
                bargain.addProperty(field, p.getOrDefault(field, ""));
            }
            Replies.array(server.state(), "bargains").add(bargain);
        }
        bargain.addProperty("amount", p.get("amount"));
        bargain.addProperty("product_lock", "1".equals(p.get("product_lock")) ? "1" : "0");
        return Replies.ok();
    }

    private JsonObject saveGroupon(Map<String, String> p) {
        JsonObject groupon = itemToSave(p, "groupons", "groupon_id");
        if (groupon == null) {
            return Replies.refuse("拼团活动不存在");
        }
        if (!p.getOrDefault("amount", "").matches("[1-9]\\d*")) {
            return Replies.refuse("库存须为正整数");
        }
        if (isNew(p, "groupon_id")) {
            if (Replies.param(p, "name") == null) {
                return Replies.refuse("请填写活动标题");
            }
            if (!"A".equals(p.get("type")) && !"B".equals(p.get("type"))) {
                return Replies.refuse("请选择拼团类型");
            }
            String[] counts = "B".equals(p.get("type")) ? new String[]{"joint_num", "limit_num", "limit_time"}
                    : new String[]{"joint_num", "limit_num"};
            String refused = check(p, "price", counts);
            if (refused == null && Integer.parseInt(p.get("joint_num")) < 2) {
                refused = "成团人数至少为2";
            }
            if (refused != null) {
                return Replies.refuse(refused);
            }
            for (String field : GROUPON_FIELDS) {
                groupon.addProperty(field, p.getOrDefault(field, ""));
            }
            groupon.addProperty("is_simulate", "1".equals(p.get("is_simulate")) ? "1" : "0");
            groupon.addProperty("is_joint", "0");
            groupon.addProperty("stopped", false);
            Replies.array(server.state(), "groupons").add(groupon);
        }
        groupon.addProperty("amount", p.get("amount"));
        groupon.addProperty("product_lock", "1".equals(p.get("product_lock")) ? "1" : "0");
        return Replies.ok();
    }

    private JsonObject delete(Map<String, String> p, String key, String idKey, String unknown) {
        JsonArray all = Replies.array(server.state(), key);
        JsonObject item = Replies.find(all, idKey, Replies.param(p, idKey));
        if (item == null) {
            return Replies.refuse(unknown);
        }
        all.remove(item);
        return Replies.ok();
    }

    private JsonObject groupon(Map<String, String> p) {
        return Replies.find(Replies.array(server.state(), "groupons"), "groupon_id", Replies.param(p, "groupon_id"));
    }

    private JsonObject stopGroupon(Map<String, String> p) {
        JsonObject groupon = groupon(p);
        if (groupon == null || !"W".equals(status(groupon))) {
            return Replies.refuse("只能中止进行中的拼团活动");
        }
        groupon.addProperty("stopped", true);
        return Replies.ok();
    }

    private JsonObject deleteGroupon(Map<String, String> p) {
        JsonObject reply = delete(p, "groupons", "groupon_id", "拼团活动不存在");
        if (reply.get("status").getAsInt() == Replies.OK) {
            JsonArray leaders = Replies.array(server.state(), "groupon_leaders");
            for (int i = leaders.size() - 1; i >= 0; i--) {
                if (Replies.param(p, "groupon_id").equals(Replies.str(leaders.get(i).getAsJsonObject(), "groupon_id"))) {
                    leaders.remove(i);
                }
            }
        }
        return reply;
    }

    private JsonObject formGroup(Map<String, String> p) {
        JsonObject groupon = groupon(p);
        if (groupon == null || !"W".equals(status(groupon))) {
            return Replies.refuse("只能对进行中的拼团活动成团");
        }
        String leaderId = Replies.param(p, "leader_id");
        if (leaderId == null) {
            groupon.addProperty("is_joint", "1");
            return Replies.ok();
        }
        JsonArray leaders = Replies.array(server.state(), "groupon_leaders");
        JsonObject leader = Replies.find(leaders, "leader_id", leaderId);
        if (leader == null || !Replies.str(groupon, "groupon_id").equals(Replies.str(leader, "groupon_id"))) {
            return Replies.refuse("该团不存在");
        }
        leaders.remove(leader);
        return Replies.ok();
    }

    private JsonObject leaders(Map<String, String> p) {
        String grouponId = Replies.param(p, "groupon_id");
        String phone = Replies.param(p, "phone");
        JsonArray rows = new JsonArray();
        for (JsonElement e : Replies.array(server.state(), "groupon_leaders")) {
            JsonObject leader = e.getAsJsonObject();
            if (!Replies.str(leader, "groupon_id").equals(grouponId)
                    || phone != null && !Replies.str(leader, "phone").contains(phone)) {
                continue;
            }
            JsonObject o = new JsonObject();
            Replies.copy(leader, o, "leader_id", "phone", "groupon_num", "pay_num");
            o.addProperty("end_timestamp", Dates.epochSeconds(Dates.of(leader, "end_time")));
            rows.add(o);
        }
        return Replies.page(rows, p, "leader_list", GoodsEndpoints.PAGE_SIZE);
    }
}
