/*
 * Stand-in for the dealer backend: the decoration construction teams (builders).
 *
 * Seed key decoration_builders: {types:{key: work type name}, builders[{admin_id, name, phone, type, work_year, level,
 * description, status (V working, I stopped), pic_url}]}.
 *
 * list_decoration_builder_detail.php(status, name, page_num): the builders of that status whose name holds name,
 *   newest first, 10 a page: {total_page, builder:[{admin_id, name, phone, type_name}]}.
 * get_decoration_builder_detail.php(admin_id): the builder {name, phone, type, work_year, level, builder_status,
 *   description, pic_url, pic_url_old (the stored picture)} with arr_type (the work types); without admin_id just
 *   arr_type (a new builder); refused for an unknown one.
 * save_decoration_builder_detail.php(admin_id?, name, phone, work_year, type, level, description, pic_url?,
 *   pic_url_old?, status): changes that builder, or adds one without admin_id; refused for an unknown builder, an
 *   empty name, an unknown work type or a status other than V and I.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class ConstructionTeamEndpoints {
    private static final int PAGE_SIZE = 10;
    private final BackendServer server;

    private ConstructionTeamEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        ConstructionTeamEndpoints m = new ConstructionTeamEndpoints(server);
        server.endpoint("list_decoration_builder_detail", (p, s) -> m.list(p));
        server.endpoint("get_decoration_builder_detail", (p, s) -> m.get(p));
        server.endpoint("save_decoration_builder_detail", (p, s) -> m.save(p));
    }

    private JsonObject area() {
        return server.state().getAsJsonObject("decoration_builders");
    }

    private JsonArray builders() {
        return Replies.array(area(), "builders");
    }

    private JsonObject types() {
        return area().getAsJsonObject("types");
    }

    private JsonObject list(Map<String, String> p) {
        String status = Replies.param(p, "status");
        String name = Replies.param(p, "name");
        JsonArray rows = new JsonArray();
        for (int i = builders().size() - 1; i >= 0; i--) {
            JsonObject b = builders().get(i).getAsJsonObject();
            if (status != null && !status.equals(Replies.str(b, "status"))) continue;
            if (name != null && !Replies.str(b, "name").contains(name)) continue;
            JsonObject row = new JsonObject();
            Replies.copy(b, row, "admin_id", "name", "phone");
            row.addProperty("type_name", Replies.str(types(), Replies.str(b, "type")));
            rows.add(row);
        }
        return Replies.page(rows, p, "builder", PAGE_SIZE);
    }

    private JsonObject get(Map<String, String> p) {
        String adminId = Replies.param(p, "admin_id");
        JsonObject reply = Replies.ok();
        if (adminId != null) {
            JsonObject b = Replies.find(builders(), "admin_id", adminId);
            if (b == null) {
                return Replies.refuse("技工不存在");
            }
            Replies.copy(b, reply, "name", "phone", "type", "work_year", "level", "description", "pic_url");
            reply.addProperty("builder_status", Replies.str(b, "status"));
            reply.addProperty("pic_url_old", Replies.str(b, "pic_url"));
        }
        reply.add("arr_type", types().deepCopy());
        return reply;
    }

    private JsonObject save(Map<String, String> p) {
        String adminId = Replies.param(p, "admin_id");
        JsonObject b = adminId == null ? new JsonObject() : Replies.find(builders(), "admin_id", adminId);
        String name = Replies.param(p, "name");
        String type = Replies.param(p, "type");
        String status = Replies.param(p, "status");
        if (b == null) {
            return Replies.refuse("技工不存在");
        }
        if (name == null) {
            return Replies.refuse("请输入姓名");
        }
        if (type == null || !types().has(type)) {
            return Replies.refuse("请选择工种");
        }
        if (!"V".equals(status) && !"I".equals(status)) {
            return Replies.refuse("状态不正确");
        }
        for (String key : new String[]{"phone", "work_year", "level", "description", "pic_url"}) {
            String v = p.get(key);
            b.addProperty(key, v == null ? "" : v.trim());
        }
        b.addProperty("name", name);
        b.addProperty("type", type);
        b.addProperty("status", status);
        if (adminId == null) {
            b.addProperty("admin_id", String.valueOf(BackendServer.nextId(builders(), "admin_id")));
            builders().add(b);
        }
        return Replies.ok();
    }
}
