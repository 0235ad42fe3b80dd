/*
 * Stand-in for the dealer backend: the maker (创客) area — distributor_decoration_home, list_distributor_record,
 * get_distributor_record, delete_distributor_record, list_distributor_decoration.
 *
 * Seed keys: maker_distributors[] {distributor_id, user_id (the seeded user it is, or ""), mall_id, name, phone,
 * update_time}; maker_records[] {record_id, distributor_id, name, phone, address, money, add_time, update_time,
 * status (N reported, P completed, D expired), type (P paid booking, W sign-up), admin_name}; maker_resources[]
 * {name, title, sku_id, poster_code, share_info{name, wxa_url, wxa_img, wxa_org_id}}. The session user's
 * verification state is its record in distributors[] (see DistributionEndpoints), "" without one.
 *
 * distributor_decoration_home.php(sessid, mall_id): {distributor {status, status_name, …}, record (the user's 5
 *   newest records), resource_list (maker_resources)}.
 * list_distributor_record.php(sessid, mall_id, status, distributor_id, content, page_num): the records of
 *   distributor_id (absent: the session user's own), of that status (absent or "": all), whose name or phone holds
 *   content, newest first, 10 a page, with status_name and arr_status {code: label}.
 * get_distributor_record.php(sessid, mall_id, record_id): {record} with can_delete 1 while it is only reported (N).
 * delete_distributor_record.php(sessid, mall_id, record_id): removes a record that is only reported (N); others, or
 *   an unknown id, are refused.
 * list_distributor_decoration.php(sessid, mall_id, search_mall_id, content, page_num): maker_distributors of
 *   search_mall_id (absent: all) whose name or phone holds content, 10 a page, with share_info (the first
 *   resource's).
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MakerEndpoints {
    static final int PAGE_SIZE = 10;
    private static final String[][] STATUS = {{"N", "报备中"}, {"P", "已完成"}, {"D", "已失效"}};
    private static final String[][] VERIFY = {{"", "未认证"}, {"N", "认证中"}, {"P", "已认证"}, {"D", "认证失败"}};

    private final BackendServer server;

    private MakerEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        MakerEndpoints m = new MakerEndpoints(server);
        server.endpoint("distributor_decoration_home", (p, s) -> m.home(s));
        server.endpoint("list_distributor_record", m::records);
        server.endpoint("get_distributor_record", (p, s) -> m.record(Replies.param(p, "record_id")));
        server.endpoint("delete_distributor_record", (p, s) -> m.delete(Replies.param(p, "record_id")));
        server.endpoint("list_distributor_decoration", (p, s) -> m.distributors(p));
    }

    private static String label(String[][] labels, String code) {
        for (String[] l : labels) {
            if (l[0].equals(code)) {
                return l[1];
            }
        }
        return "";
    }

    private JsonArray all(String key) {
        return Replies.array(server.state(), key);
    }

    /** The maker_distributors id of the session user, or null. */
    private String ownId(Session s) {
        JsonObject own = Replies.find(all("maker_distributors"), "user_id", s.userId());
        return own == null ? null : Replies.str(own, "distributor_id");
    }

    /** The records of a distributor that pass the filter, newest first, each with its status_name. */
    private JsonArray recordsOf(String distributorId, String status, String content) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : all("maker_records")) {
            JsonObject r = e.getAsJsonObject();
            if (!Replies.str(r, "distributor_id").equals(distributorId)
                    || status != null && !status.equals(Replies.str(r, "status"))
                    || content != null && !Replies.str(r, "name").contains(content) && !Replies.str(r, "phone").contains(content)) {
                continue;
            }
            JsonObject item = r.deepCopy();
            item.addProperty("status_name", label(STATUS, Replies.str(r, "status")));
            found.add(item);
        }
        found.sort(Comparator.comparing((JsonObject r) -> Replies.str(r, "add_time")).reversed());
        JsonArray items = new JsonArray();
        found.forEach(items::add);
        return items;
    }

    private JsonObject home(Session s) {
        JsonObject d = Replies.find(all("distributors"), "user_id", s.userId());
        JsonObject distributor = new JsonObject();
        String status = d == null ? "" : Replies.str(d, "status");
        if (d != null) {
            Replies.copy(d, distributor, "name", "phone", "commission", "commission_freeze");
        }
        distributor.addProperty("status", status);
        distributor.addProperty("status_name", label(VERIFY, status));
        JsonArray latest = new JsonArray();
        String own = ownId(s);
        if (own != null) {
            JsonArray records = recordsOf(own, null, null);
            for (int i = 0; i < records.size() && i < 5; i++) {
                latest.add(records.get(i));
            }
        }
        JsonObject o = Replies.ok("");
        o.add("distributor", distributor);
        o.add("record", latest);
        o.add("resource_list", all("maker_resources").deepCopy());
        return o;
    }

    private JsonObject records(Map<String, String> p, Session s) {
        String distributorId = Replies.param(p, "distributor_id");
        JsonObject o = Replies.page(recordsOf(distributorId != null ? distributorId : ownId(s), Replies.param(p, "status"),
                Replies.param(p, "content")), p, "record", PAGE_SIZE);
        JsonObject statuses = new JsonObject();
        for (String[] l : STATUS) {
            statuses.addProperty(l[0], l[1]);
        }
        o.add("arr_status", statuses);
        return o;
    }

    private JsonObject record(String recordId) {
        JsonObject r = recordId == null ? null : Replies.find(all("maker_records"), "record_id", recordId);
        if (r == null) {
            return Replies.refuse("客户不存在");
        }
        JsonObject record = r.deepCopy();
        record.addProperty("status_name", label(STATUS, Replies.str(r, "status")));
        record.addProperty("can_delete", "N".equals(Replies.str(r, "status")) ? 1 : 0);
        JsonObject o = Replies.ok("");
        o.add("record", record);
        return o;
    }

    private JsonObject delete(String recordId) {
        JsonArray records = all("maker_records");
        JsonObject r = recordId == null ? null : Replies.find(records, "record_id", recordId);
        if (r == null) {
            return Replies.refuse("客户不存在");
        }
        if (!"N".equals(Replies.str(r, "status"))) {
            return Replies.refuse("只能删除报备中的客户");
        }
        records.remove(r);
        return Replies.ok("已删除");
    }

    private JsonObject distributors(Map<String, String> p) {
        String mallId = Replies.param(p, "search_mall_id");
        String content = Replies.param(p, "content");
        JsonArray items = new JsonArray();
        for (JsonElement e : all("maker_distributors")) {
            JsonObject d = e.getAsJsonObject();
            if (mallId != null && !mallId.equals(Replies.str(d, "mall_id"))
                    || content != null && !Replies.str(d, "name").contains(content) && !Replies.str(d, "phone").contains(content)) {
                continue;
            }
            items.add(d);
        }
        JsonObject o = Replies.page(items, p, "distributor", PAGE_SIZE);
        JsonArray resources = all("maker_resources");
        if (resources.size() > 0) {
            o.add("share_info", resources.get(0).getAsJsonObject().get("share_info"));
        }
        return o;
    }
}
