/*
 * Stand-in for the dealer backend: the construction-log sites (building projects).
 *
 * Seed key decoration_building_projects: [{project_id, status (V in use, I stopped), decoration_type, house_type,
 * estate, block, cell, room, house_area, update_time, can_log, can_edit, can_delete}]; the decoration types and
 * house types are the maps types and house_types of the seed key decoration.
 *
 * list_decoration_building_project.php(status, address, page_num): the sites of that status (all without one) whose
 *   address holds address, last changed first, 10 a page: {total_page, decoration:[… address, full_address,
 *   status_name, type (the decoration type), decoration_type_name, house_type_name]}.
 * get_decoration_building_project.php(project_id): one site (none: empty fields) with arr_decoration_type and
 *   arr_house_type.
 * save_decoration_building_project.php(project_id?, decoration_type, house_type, estate, block, cell, room,
 *   house_area): adds a site in use, or changes the one of project_id; refused without a known decoration type or
 *   house type, estate, block, room or area, or for a site that can't be edited.
 * valid_decoration_building_project.php(project_id): stops a site in use, starts a stopped one.
 * delete_decoration_building_project.php(project_id): deletes a site; refused for one that can't be deleted.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BuildingProjectEndpoints {
    private static final int PAGE_SIZE = 10;
    private final BackendServer server;

    private BuildingProjectEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        BuildingProjectEndpoints m = new BuildingProjectEndpoints(server);
        server.endpoint("list_decoration_building_project", (p, s) -> m.list(p));
        server.endpoint("get_decoration_building_project", (p, s) -> m.get(p));
        server.endpoint("save_decoration_building_project", (p, s) -> m.save(p));
        server.endpoint("valid_decoration_building_project", (p, s) -> m.toggle(p));
        server.endpoint("delete_decoration_building_project", (p, s) -> m.delete(p));
    }

    private JsonArray sites() {
        return Replies.array(server.state(), "decoration_building_projects");
    }

    private JsonObject names(String key) {
        return server.state().getAsJsonObject("decoration").getAsJsonObject(key);
    }

    private static String address(JsonObject site) {
        String cell = Replies.str(site, "cell");
        return Replies.str(site, "block") + "栋" + (cell.isEmpty() ? "" : cell + "单元") + Replies.str(site, "room") + "室";
    }

    private JsonObject list(Map<String, String> p) {
        String status = Replies.param(p, "status");
        String address = Replies.param(p, "address");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : sites()) {
            JsonObject site = e.getAsJsonObject();
            String full = Replies.str(site, "estate") + address(site);
            if (status != null && !status.equals(Replies.str(site, "status"))) continue;
            if (address != null && !full.contains(address)) continue;
            JsonObject row = site.deepCopy();
            row.addProperty("address", address(site));
            row.addProperty("full_address", full);
            row.addProperty("status_name", "V".equals(Replies.str(site, "status")) ? "启用" : "停用");
            row.addProperty("type", Replies.str(site, "decoration_type"));
            row.addProperty("decoration_type_name", Replies.str(names("types"), Replies.str(site, "decoration_type")));
            row.addProperty("house_type_name", Replies.str(names("house_types"), Replies.str(site, "house_type")));
            found.add(row);
        }
        found.sort((a, b) -> Replies.str(b, "update_time").compareTo(Replies.str(a, "update_time")));
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        return Replies.page(rows, p, "decoration", PAGE_SIZE);
    }

    private JsonObject get(Map<String, String> p) {
        String id = Replies.param(p, "project_id");
        JsonObject site = Replies.find(sites(), "project_id", id);
        if (id != null && site == null) {
            return Replies.refuse("工地不存在");
        }
        JsonObject o = Replies.ok("");
        if (site != null) {
            Replies.copy(site, o, "project_id", "estate", "block", "cell", "room", "house_type", "decoration_type", "house_area");
            o.addProperty("project_status", Replies.str(site, "status"));
            o.addProperty("decoration_type_name", Replies.str(names("types"), Replies.str(site, "decoration_type")));
            o.addProperty("house_type_name", Replies.str(names("house_types"), Replies.str(site, "house_type")));
        }
        o.add("arr_decoration_type", names("types").deepCopy());
        o.add("arr_house_type", names("house_types").deepCopy());
        return o;
    }

    private JsonObject save(Map<String, String> p) {
        String id = Replies.param(p, "project_id");
        JsonObject site = Replies.find(sites(), "project_id", id);
        if (id != null && site == null) {
            return Replies.refuse("工地不存在");
        }
        if (site != null && !Replies.flag(site, "can_edit")) {
            return Replies.refuse("该工地不能编辑");
        }
        String type = Replies.param(p, "decoration_type");
        String houseType = Replies.param(p, "house_type");
        if (type == null || !names("types").has(type)) {
            return Replies.refuse("请选择装修方案");
        }
        if (Replies.param(p, "estate") == null || Replies.param(p, "block") == null || Replies.param(p, "room") == null) {
            return Replies.refuse("请输入项目地址");
        }
        if (Replies.param(p, "house_area") == null) {
            return Replies.refuse("请输入建筑面积");
        }
        if (houseType == null || !names("house_types").has(houseType)) {
            return Replies.refuse("请选择户型");
        }
        if (site == null) {
            site = new JsonObject();
            site.addProperty("project_id", String.valueOf(BackendServer.nextId(sites(), "project_id")));
            site.addProperty("status", "V");
            site.addProperty("can_log", 1);
            site.addProperty("can_edit", 1);
            site.addProperty("can_delete", 1);
            sites().add(site);
        }
        for (String key : new String[]{"decoration_type", "house_type", "estate", "block", "cell", "room", "house_area"}) {
            site.addProperty(key, p.containsKey(key) ? p.get(key).trim() : "");
        }
        site.addProperty("update_time", Dates.formatSeconds(Dates.now()));
        return Replies.ok();
    }

    private JsonObject toggle(Map<String, String> p) {
        JsonObject site = Replies.find(sites(), "project_id", Replies.param(p, "project_id"));
        if (site == null) {
            return Replies.refuse("工地不存在");
        }
        site.addProperty("status", "V".equals(Replies.str(site, "status")) ? "I" : "V");
        site.addProperty("update_time", Dates.formatSeconds(Dates.now()));
        return Replies.ok();
    }

    private JsonObject delete(Map<String, String> p) {
        JsonObject site = Replies.find(sites(), "project_id", Replies.param(p, "project_id"));
        if (site == null) {
            return Replies.refuse("工地不存在");
        }
        if (!Replies.flag(site, "can_delete")) {
            return Replies.refuse("该工地不能删除");
        }
        sites().remove(site);
        return Replies.ok();
    }
}
