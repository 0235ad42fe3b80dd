/*
 * Stand-in for the dealer backend: area M (decoration projects).
 *
 * Seed key decoration: {statuses:{code: name}, types:{code: name} (D design, P construction, A both),
 * house_types:{code: name}, phases:{code: name} (the acceptance phases), managers[{manager_id, manager_name}],
 * designer_shops[{shop_id, shop_name}], leaders[{leader_id, leader_name, role_name}],
 * designers[{designer_id, designer_name, role_name}], builders[{builder_id, builder_name, role_name}],
 * projects[{project_id, status, decoration_type, user_name, user_contact, user_phone, estate, block, cell, room,
 *   house_area, house_type, code, price, contract_time, designer_shop, manager_id, leader_ids, designer_ids,
 *   builder_ids, record_remark, remark, checks:[{phase_type, check_time, check_pic (csv), status}],
 *   attach:[{attach_id, file_name, file_url, type}], change_log:[{admin_name, add_time, content_show:[…]}]}]}.
 * Status N waits for review, E was sent back for changes, W is under construction, B and F are closed.
 *
 * list_decoration_project.php(status, page_num): the projects of that status ("" all), newest first, 10 a page,
 *   with arr_status, arr_decoration_type and can_add. A project can be changed (can_edit) only in state E, has a
 *   construction log (can_log) in state W.
 * save_decoration_project.php(project_id absent adds; the fields above, leader_ids csv): the owner's name and phone,
 *   the estate and a known type are needed, and the chosen designer shop, team and leaders must exist; a new
 *   project waits for review (N); a changed one must be in state E and goes back to N.
 * delete_decoration_project.php(project_id): refused for a closed project (B, F).
 * get_decoration_project_info.php(project_id): the project with its names, leaders, phases (arr_check), attachments
 *   and change log; without a project_id (a new project's form) only arr_decoration_type and arr_house_type.
 * change_decoration_project_designer/builder.php(project_id, designer_ids/builder_ids csv): the leaders of that kind,
 *   each must exist; the change is logged.
 * select_project_leader/designer/builder.php(page_num, keyword) and select_manager/select_designer.php(page_num,
 *   content): the people to pick from, by name.
 * save/delete_decoration_project_attach.php: adds the files of arr_file (JSON [{name, url}]) under a type, or
 *   removes one.
 * get/save_decoration_project_check.php(project_id, phase_type[, check_time, arr_check_pic JSON]): the acceptance
 *   sheet of a phase; saving needs a date and at least one picture and marks the phase submitted (S).
 *
 * Seed key decoration_material: {malls:{id: name}, statuses:{code: name} (N waits, P approved, D refused),
 * materials[{material_id, project_id, sale_mall_id, shop_name, money, remark, status}]}: the payment requests
 * (material money) of the projects. A project under construction (W) may take new requests; its price less the money
 * of the requests not refused is what is left to use.
 * list/get_decoration_project_material.php(project_id[, material_id]): the requests with the approved (check) and
 *   waiting (no_check) sums; one request ("" a new one) with the malls and the money left.
 * save_decoration_project_material.php(project_id, sale_mall_id, shop_name, money, remark, material_id "" adds): a
 *   known mall, a shop and a money above 0 within what is left are needed; only a waiting request can be changed.
 *
 * Seed key decoration_phase: {pay_statuses:{code: name} (P paid, N not yet), phases[{phase_id, project_id, name,
 * phase_type (N the plan, others increase/decrease), project_price, remark, is_merge, pay_status}], changes[{change_id,
 * project_id, status (N waits for review, P approved, D refused), approve_log[…], phases[…]}]}: the payment plans. The
 * detail shows the plan (paid and unpaid money from it), the latest change's status and review log; a project under
 * construction (W) may change its plan.
 * get/save_decoration_project_change.php(project_id[, change_id "" starts one, arr_phase_change_detail JSON
 *   [{phase_type, project_price, is_merge, remark}] one entry per phase in plan order]): the plan as it is and as the
 *   waiting change makes it; saving needs the phases' sum to stay the price and a paid phase's amount unchanged, and
 *   the change waits for review; only a waiting change can be changed.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class DecorationEndpoints {
    private static final int PAGE_SIZE = 10;
    private final BackendServer server;

    private DecorationEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        DecorationEndpoints m = new DecorationEndpoints(server);
        server.endpoint("list_decoration_project", (p, s) -> m.projects(p));
        server.endpoint("save_decoration_project", (p, s) -> m.save(p, s));
        server.endpoint("delete_decoration_project", (p, s) -> m.delete(p));
        server.endpoint("get_decoration_project_info", (p, s) -> m.info(p));
        server.endpoint("change_decoration_project_designer", (p, s) -> m.changeLeaders(p, s, "designer_ids", "designers", "designer_id", "设计负责人"));
        server.endpoint("change_decoration_project_builder", (p, s) -> m.changeLeaders(p, s, "builder_ids", "builders", "builder_id", "施工负责人"));
        server.endpoint("select_project_leader", (p, s) -> m.pick(p, "keyword", "leaders", "leader_name", "leader"));
        server.endpoint("select_project_designer", (p, s) -> m.pick(p, "keyword", "designers", "designer_name", "designers"));
        server.endpoint("select_project_builder", (p, s) -> m.pick(p, "keyword", "builders", "builder_name", "builders"));
        server.endpoint("select_manager", (p, s) -> m.pick(p, "content", "managers", "manager_name", "manager"));
        server.endpoint("select_designer", (p, s) -> m.pick(p, "content", "designer_shops", "shop_name", "shop"));
        server.endpoint("save_decoration_project_attach", (p, s) -> m.addAttach(p));
        server.endpoint("delete_decoration_project_attach", (p, s) -> m.deleteAttach(p));
        server.endpoint("get_decoration_project_check", (p, s) -> m.check(p));
        server.endpoint("save_decoration_project_check", (p, s) -> m.saveCheck(p));
        server.endpoint("list_decoration_project_material", (p, s) -> m.materials(p));
        server.endpoint("get_decoration_project_material", (p, s) -> m.material(p));
        server.endpoint("save_decoration_project_material", (p, s) -> m.saveMaterial(p));
        server.endpoint("get_decoration_project_change", (p, s) -> m.change(p));
        server.endpoint("save_decoration_project_change", (p, s) -> m.saveChange(p));
    }

    private JsonObject area() {
        return server.state().getAsJsonObject("decoration");
    }

    private JsonArray projects() {
        return Replies.array(area(), "projects");
    }

    private JsonObject project(Map<String, String> p) {
        return Replies.find(projects(), "project_id", Replies.param(p, "project_id"));
    }

    private String name(String mapKey, String code) {
        return Replies.str(area().getAsJsonObject(mapKey), code);
    }

    /** The entries of a people list whose id is in the csv; null when one is unknown. */
    private JsonArray people(String listKey, String idKey, String csv) {
        JsonArray out = new JsonArray();
        if (csv == null || csv.isEmpty()) return out;
        for (String id : csv.split(",")) {
            JsonObject one = Replies.find(Replies.array(area(), listKey), idKey, id.trim());
            if (one == null) return null;
            out.add(one);
        }
        return out;
    }

    private static String address(JsonObject o) {
        return Replies.str(o, "estate") + Replies.str(o, "block") + "幢" + Replies.str(o, "cell") + "单元" + Replies.str(o, "room") + "室";
    }

    private static boolean closed(JsonObject o) {
        String status = Replies.str(o, "status");
        return "B".equals(status) || "F".equals(status);
    }

    private JsonObject projects(Map<String, String> p) {
        String status = Replies.param(p, "status");
        JsonArray rows = new JsonArray();
        for (int i = projects().size() - 1; i >= 0; i--) {
            JsonObject o = projects().get(i).getAsJsonObject();
            if (status != null && !status.equals(Replies.str(o, "status"))) continue;
            JsonObject row = new JsonObject();
            Replies.copy(o, row, "project_id", "user_name", "user_phone", "decoration_type", "contract_time", "house_area", "status");
            row.addProperty("address", address(o));
            row.addProperty("decoration_type_name", name("types", Replies.str(o, "decoration_type")));
            row.addProperty("house_type_name", name("house_types", Replies.str(o, "house_type")));
            row.addProperty("status_name", name("statuses", Replies.str(o, "status")));
            StringBuilder leaders = new StringBuilder();
            for (JsonElement e : people("leaders", "leader_id", Replies.str(o, "leader_ids"))) {
                if (leaders.length() > 0) leaders.append("、");
                leaders.append(Replies.str(e.getAsJsonObject(), "leader_name"));
            }
            row.addProperty("leader_names", leaders.toString());
            row.addProperty("can_edit", "E".equals(Replies.str(o, "status")) ? 1 : 0);
            row.addProperty("can_log", "W".equals(Replies.str(o, "status")) ? 1 : 0);
            row.addProperty("is_creator", 1);
            row.addProperty("can_design_price", 0);
            row.addProperty("can_project_price", 0);
            rows.add(row);
        }
        JsonObject reply = Replies.page(rows, p, "decoration", PAGE_SIZE);
        reply.addProperty("can_add", 1);
        reply.add("arr_status", area().get("statuses"));
        reply.add("arr_decoration_type", area().get("types"));
        return reply;
    }

    private static final String[] FIELDS = {"user_name", "user_contact", "user_phone", "estate", "block", "cell", "room",
            "house_area", "house_type", "code", "price", "contract_time", "designer_shop", "manager_id", "leader_ids",
            "record_remark", "remark", "decoration_type"};

    private JsonObject save(Map<String, String> p, Session s) {
        String type = Replies.param(p, "decoration_type");
        if (Replies.param(p, "user_name") == null || Replies.param(p, "user_phone") == null) {
            return Replies.refuse("请填写业主姓名和电话");
        }
        if (Replies.param(p, "estate") == null) {
            return Replies.refuse("请填写小区");
        }
        if (type == null || !area().getAsJsonObject("types").has(type)) {
            return Replies.refuse("装修方案不存在");
        }
        String shop = Replies.param(p, "designer_shop");
        if (shop != null && Replies.find(Replies.array(area(), "designer_shops"), "shop_id", shop) == null) {
            return Replies.refuse("设计师店铺不存在");
        }
        String manager = Replies.param(p, "manager_id");
        if (manager != null && Replies.find(Replies.array(area(), "managers"), "manager_id", manager) == null) {
            return Replies.refuse("施工团队不存在");
        }
        if (people("leaders", "leader_id", Replies.param(p, "leader_ids")) == null) {
            return Replies.refuse("项目负责人不存在");
        }
        JsonObject project;
        if (Replies.param(p, "project_id") == null) {
            project = new JsonObject();
            project.addProperty("project_id", String.valueOf(BackendServer.nextId(projects(), "project_id")));
            project.add("checks", new JsonArray());
            project.add("attach", new JsonArray());
            project.add("change_log", new JsonArray());
            projects().add(project);
        } else {
            project = project(p);
            if (project == null) {
                return Replies.refuse("项目不存在");
            }
            if (!"E".equals(Replies.str(project, "status"))) {
                return Replies.refuse("项目当前状态不能修改");
            }
        }
        for (String field : FIELDS) {
            project.addProperty(field, p.getOrDefault(field, ""));
        }
        project.addProperty("status", "N");
        return Replies.ok();
    }

    private JsonObject delete(Map<String, String> p) {
        JsonObject project = project(p);
        if (project == null) {
            return Replies.refuse("项目不存在");
        }
        if (closed(project)) {
            return Replies.refuse("项目已结束，不能删除");
        }
        projects().remove(project);
        return Replies.ok();
    }

    private JsonObject info(Map<String, String> p) {
        JsonObject reply = Replies.ok();
        reply.add("arr_decoration_type", area().get("types"));
        reply.add("arr_house_type", area().get("house_types"));
        if (Replies.param(p, "project_id") == null) {
            return reply;
        }
        JsonObject o = project(p);
        if (o == null) {
            return Replies.refuse("项目不存在");
        }
        Replies.copy(o, reply, "project_id", "decoration_type", "user_name", "user_contact", "user_phone", "estate", "block",
                "cell", "room", "house_area", "house_type", "code", "price", "contract_time", "designer_shop", "manager_id",
                "record_remark", "remark");
        reply.addProperty("project_status", Replies.str(o, "status"));
        reply.addProperty("decoration_type_name", name("types", Replies.str(o, "decoration_type")));
        reply.addProperty("house_type_name", name("house_types", Replies.str(o, "house_type")));
        JsonObject shop = Replies.find(Replies.array(area(), "designer_shops"), "shop_id", Replies.str(o, "designer_shop"));
        reply.addProperty("designer_shop_name", shop == null ? "" : Replies.str(shop, "shop_name"));
        reply.addProperty("designer_name", shop == null ? "" : Replies.str(shop, "shop_name"));
        JsonObject manager = Replies.find(Replies.array(area(), "managers"), "manager_id", Replies.str(o, "manager_id"));
        reply.addProperty("manager_name", manager == null ? "" : Replies.str(manager, "manager_name"));
        double price = Replies.num(o, "price");
        reply.addProperty("final_price", Replies.money(price));
        reply.addProperty("payment", Replies.money(paid(o)));
        reply.addProperty("no_payment", Replies.money(price - paid(o)));
        reply.addProperty("check_material_price", Replies.money(materialSum(o, "P")));
        reply.addProperty("no_check_material_price", Replies.money(materialSum(o, "N")));
        reply.add("arr_leader", people("leaders", "leader_id", Replies.str(o, "leader_ids")));
        reply.add("arr_designer", people("designers", "designer_id", Replies.str(o, "designer_ids")));
        reply.add("arr_builder", people("builders", "builder_id", Replies.str(o, "builder_ids")));
        JsonArray checks = new JsonArray();
        for (Map.Entry<String, JsonElement> phase : area().getAsJsonObject("phases").entrySet()) {
            JsonObject check = Replies.find(Replies.array(o, "checks"), "phase_type", phase.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("phase_type", phase.getKey());
            row.addProperty("phase_type_name", phase.getValue().getAsString());
            row.addProperty("check_time", check == null ? "" : Replies.str(check, "check_time"));
            row.addProperty("status", check == null ? "N" : Replies.str(check, "status"));
            row.addProperty("step_status", check == null ? "N" : Replies.str(check, "status"));
            checks.add(row);
        }
        reply.add("arr_check", checks);
        reply.add("arr_attach", Replies.array(o, "attach"));
        reply.add("arr_change_log", Replies.array(o, "change_log"));
        reply.add("arr_pay_apply", materialRows(o));
        for (String list : new String[]{"arr_project_price_log", "arr_build_check_detail"}) {
            reply.add(list, new JsonArray());
        }
        reply.add("arr_phase_detail", phaseRows(phasesOf(o)));
        JsonObject change = latestChange(o);
        if (change != null) {
            reply.addProperty("phase_change_status", Replies.str(change, "status"));
        }
        reply.add("arr_approve_log", change == null ? new JsonArray() : Replies.array(change, "approve_log"));
        reply.addProperty("can_phase", "W".equals(Replies.str(o, "status")) && phasesOf(o).size() > 0 ? 1 : 0);
        boolean open = !closed(o);
        reply.addProperty("can_designer", open ? 1 : 0);
        reply.addProperty("can_builder", open ? 1 : 0);
        reply.addProperty("can_attach", open ? 1 : 0);
        reply.addProperty("can_check", "W".equals(Replies.str(o, "status")) ? 1 : 0);
        reply.addProperty("can_material", "W".equals(Replies.str(o, "status")) ? 1 : 2);
        return reply;
    }

    private void log(JsonObject project, Session s, String change) {
        JsonObject entry = new JsonObject();
        entry.addProperty("admin_name", s == null ? "" : Replies.str(s.getUser(), "name"));
        entry.addProperty("add_time", Dates.format(Dates.now()));
        JsonArray content = new JsonArray();
        content.add(change);
        entry.add("content_show", content);
        Replies.array(project, "change_log").add(entry);
    }

    private JsonObject changeLeaders(Map<String, String> p, Session s, String param, String listKey, String idKey, String title) {
        JsonObject project = project(p);
        if (project == null) {
            return Replies.refuse("项目不存在");
        }
        String ids = p.getOrDefault(param, "");
        JsonArray chosen = people(listKey, idKey, ids);
        if (chosen == null) {
            return Replies.refuse(title + "不存在");
        }
        StringBuilder names = new StringBuilder();
        for (JsonElement e : chosen) {
            if (names.length() > 0) names.append("、");
            names.append(Replies.str(e.getAsJsonObject(), idKey.replace("_id", "_name")));
        }
        log(project, s, title + "变更为：" + names);
        project.addProperty(param, ids);
        return Replies.ok();
    }

    private JsonObject pick(Map<String, String> p, String keywordParam, String listKey, String nameKey, String replyKey) {
        String keyword = Replies.param(p, keywordParam);
        JsonArray rows = new JsonArray();
        for (JsonElement e : Replies.array(area(), listKey)) {
            if (keyword == null || Replies.str(e.getAsJsonObject(), nameKey).contains(keyword)) rows.add(e);
        }
        return Replies.page(rows, p, replyKey, PAGE_SIZE);
    }

    private JsonObject addAttach(Map<String, String> p) {
        JsonObject project = project(p);
        if (project == null) {
            return Replies.refuse("项目不存在");
        }
        JsonArray files;
        try {
            files = JsonParser.parseString(p.getOrDefault("arr_file", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Replies.refuse("文件格式不正确");
        }
        JsonArray attach = Replies.array(project, "attach");
        for (JsonElement e : files) {
            JsonObject file = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("attach_id", project.get("project_id").getAsString() + "-" + (attach.size() + 1) + "-" + System.nanoTime() % 100000);
            a.addProperty("file_name", Replies.str(file, "name"));
            a.addProperty("file_url", server.expand("{base}" + Replies.str(file, "url")));
            a.addProperty("type", p.getOrDefault("type", ""));
            attach.add(a);
        }
        return Replies.ok();
    }

    private JsonObject deleteAttach(Map<String, String> p) {
        JsonObject project = project(p);
        JsonObject attach = project == null ? null : Replies.find(Replies.array(project, "attach"), "attach_id", Replies.param(p, "attach_id"));
        if (attach == null) {
            return Replies.refuse("附件不存在");
        }
        Replies.array(project, "attach").remove(attach);
        return Replies.ok();
    }

    private JsonObject check(Map<String, String> p) {
        JsonObject project = project(p);
        String phase = Replies.param(p, "phase_type");
        if (project == null || phase == null || !area().getAsJsonObject("phases").has(phase)) {
            return Replies.refuse("验收阶段不存在");
        }
        JsonObject check = Replies.find(Replies.array(project, "checks"), "phase_type", phase);
        JsonObject reply = Replies.ok();
        reply.addProperty("phase_type", phase);
        reply.addProperty("phase_type_name", name("phases", phase));
        reply.addProperty("check_time", check == null ? "" : Replies.str(check, "check_time"));
        String pics = check == null ? "" : Replies.str(check, "check_pic");
        reply.addProperty("check_pic_old", pics);
        StringBuilder urls = new StringBuilder();
        for (String pic : pics.isEmpty() ? new String[0] : pics.split(",")) {
            if (urls.length() > 0) urls.append(",");
            urls.append(server.expand("{base}" + pic));
        }
        reply.addProperty("check_pic", urls.toString());
        reply.add("arr_approve_log", new JsonArray());
        return reply;
    }

    private JsonObject saveCheck(Map<String, String> p) {
        JsonObject project = project(p);
        String phase = Replies.param(p, "phase_type");
        if (project == null || phase == null || !area().getAsJsonObject("phases").has(phase)) {
            return Replies.refuse("验收阶段不存在");
        }
        JsonArray pics;
        try {
            pics = JsonParser.parseString(p.getOrDefault("arr_check_pic", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Replies.refuse("图片格式不正确");
        }
        if (Replies.param(p, "check_time") == null || pics.size() == 0) {
            return Replies.refuse("请选择验收日期并上传验收图片");
        }
        JsonObject check = Replies.find(Replies.array(project, "checks"), "phase_type", phase);
        if (check == null) {
            check = new JsonObject();
            check.addProperty("phase_type", phase);
            Replies.array(project, "checks").add(check);
        }
        StringBuilder csv = new StringBuilder();
        for (JsonElement e : pics) {
            if (csv.length() > 0) csv.append(",");
            csv.append(e.getAsString());
        }
        check.addProperty("check_time", p.get("check_time"));
        check.addProperty("check_pic", csv.toString());
        check.addProperty("status", "S");
        return Replies.ok();
    }

    private JsonObject materialArea() {
        return server.state().getAsJsonObject("decoration_material");
    }

    /** The payment requests of a project, in the order they were made. */
    private JsonArray materialsOf(JsonObject project) {
        return ofProject(Replies.array(materialArea(), "materials"), project);
    }

    /** The entries that belong to the project, in their order. */
    private static JsonArray ofProject(JsonArray entries, JsonObject project) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            if (Replies.str(e.getAsJsonObject(), "project_id").equals(Replies.str(project, "project_id"))) out.add(e);
        }
        return out;
    }

    private double materialSum(JsonObject project, String status) {
        double sum = 0;
        for (JsonElement e : materialsOf(project)) {
            if (status.equals(Replies.str(e.getAsJsonObject(), "status"))) sum += Replies.num(e.getAsJsonObject(), "money");
        }
        return sum;
    }

    /** The project's price less the money of its requests not refused, leaving out the request being changed. */
    private double moneyLeft(JsonObject project, String materialId) {
        double left = Replies.num(project, "price");
        for (JsonElement e : materialsOf(project)) {
            JsonObject m = e.getAsJsonObject();
            if (!"D".equals(Replies.str(m, "status")) && !Replies.str(m, "material_id").equals(materialId)) left -= Replies.num(m, "money");
        }
        return left;
    }

    private JsonArray materialRows(JsonObject project) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : materialsOf(project)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            Replies.copy(m, row, "material_id", "shop_name", "money", "status");
            row.addProperty("status_name", materialArea().getAsJsonObject("statuses").get(Replies.str(m, "status")).getAsString());
            rows.add(row);
        }
        return rows;
    }

    private JsonObject materials(Map<String, String> p) {
        JsonObject project = project(p);
        if (project == null) {
            return Replies.refuse("项目不存在");
        }
        JsonObject reply = Replies.page(materialRows(project), p, "material", PAGE_SIZE);
        reply.addProperty("check_material_price", Replies.money(materialSum(project, "P")));
        reply.addProperty("no_check_material_price", Replies.money(materialSum(project, "N")));
        return reply;
    }

    private JsonObject material(Map<String, String> p) {
        JsonObject project = project(p);
        if (project == null) {
            return Replies.refuse("项目不存在");
        }
        String id = p.getOrDefault("material_id", "");
        JsonObject m = id.isEmpty() ? new JsonObject() : Replies.find(materialsOf(project), "material_id", id);
        if (m == null) {
            return Replies.refuse("申请不存在");
        }
        JsonObject reply = Replies.ok();
        Replies.copy(m, reply, "material_id", "shop_name", "money", "remark");
        String mall = Replies.str(m, "sale_mall_id");
        JsonObject malls = materialArea().getAsJsonObject("malls");
        reply.addProperty("mall_id", mall);
        reply.addProperty("mall_name", malls.has(mall) ? malls.get(mall).getAsString() : "");
        reply.addProperty("can_use_money", Replies.money(moneyLeft(project, id)));
        reply.addProperty("user_name", Replies.str(project, "user_name"));
        JsonObject shop = Replies.find(Replies.array(area(), "designer_shops"), "shop_id", Replies.str(project, "designer_shop"));
        reply.addProperty("designer_name", shop == null ? "" : Replies.str(shop, "shop_name"));
        reply.add("arr_mall", malls);
        reply.add("arr_approve_log", new JsonArray());
        return reply;
    }

    private JsonObject saveMaterial(Map<String, String> p) {
        JsonObject project = project(p);
        if (project == null) {
            return Replies.refuse("项目不存在");
        }
        String id = p.getOrDefault("material_id", "");
        JsonObject m = id.isEmpty() ? null : Replies.find(materialsOf(project), "material_id", id);
        if (id.isEmpty() && !"W".equals(Replies.str(project, "status"))) {
            return Replies.refuse("项目当前状态不能申请材料款");
        }
        if (!id.isEmpty() && (m == null || !"N".equals(Replies.str(m, "status")))) {
            return Replies.refuse("申请已审核，不能修改");
        }
        String mall = Replies.param(p, "sale_mall_id");
        if (mall == null || !materialArea().getAsJsonObject("malls").has(mall)) {
            return Replies.refuse("请选择卖场");
        }
        if (Replies.param(p, "shop_name") == null) {
            return Replies.refuse("请填写店铺名称");
        }
        double money;
        try {
            money = Double.parseDouble(p.getOrDefault("money", ""));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            return Replies.refuse("请填写申请金额");
        }
        if (money > moneyLeft(project, id) + 0.005) {
            return Replies.refuse("申请金额超出可用金额");
        }
        if (m == null) {
            m = new JsonObject();
            m.addProperty("material_id", String.valueOf(BackendServer.nextId(Replies.array(materialArea(), "materials"), "material_id")));
            m.addProperty("project_id", Replies.str(project, "project_id"));
            m.addProperty("status", "N");
            Replies.array(materialArea(), "materials").add(m);
        }
        m.addProperty("sale_mall_id", mall);
        m.addProperty("shop_name", Replies.param(p, "shop_name"));
        m.addProperty("money", Replies.money(money));
        m.addProperty("remark", p.getOrDefault("remark", ""));
        return Replies.ok();
    }

    private JsonObject phaseArea() {
        return server.state().getAsJsonObject("decoration_phase");
    }

    /** The payment plan of a project, in plan order. */
    private JsonArray phasesOf(JsonObject project) {
        return ofProject(Replies.array(phaseArea(), "phases"), project);
    }

    private double paid(JsonObject project) {
        double sum = 0;
        for (JsonElement e : phasesOf(project)) {
            if ("P".equals(Replies.str(e.getAsJsonObject(), "pay_status"))) sum += Replies.num(e.getAsJsonObject(), "project_price");
        }
        return sum;
    }

    private JsonArray phaseRows(JsonArray phases) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : phases) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.remove("project_id");
            row.addProperty("pay_status_name", phaseArea().getAsJsonObject("pay_statuses").get(Replies.str(row, "pay_status")).getAsString());
            rows.add(row);
        }
        return rows;
    }

    /** The project's last change of its plan, or null. */
    private JsonObject latestChange(JsonObject project) {
        JsonArray changes = ofProject(Replies.array(phaseArea(), "changes"), project);
        return changes.size() == 0 ? null : changes.get(changes.size() - 1).getAsJsonObject();
    }

    private JsonObject change(Map<String, String> p) {
        JsonObject project = project(p);
        if (project == null) {
            return Replies.refuse("项目不存在");
        }
        JsonObject change = latestChange(project);
        boolean waiting = change != null && "N".equals(Replies.str(change, "status"));
        JsonObject reply = Replies.ok();
        reply.addProperty("change_id", waiting ? Replies.str(change, "change_id") : "");
        reply.addProperty("project_id", Replies.str(project, "project_id"));
        reply.addProperty("price", Replies.money(Replies.num(project, "price")));
        reply.addProperty("payment", Replies.money(paid(project)));
        reply.addProperty("no_payment", Replies.money(Replies.num(project, "price") - paid(project)));
        reply.add("arr_phase_detail", phaseRows(phasesOf(project)));
        reply.add("arr_phase_change_detail", phaseRows(waiting ? Replies.array(change, "phases") : phasesOf(project)));
        return reply;
    }

    private JsonObject saveChange(Map<String, String> p) {
        JsonObject project = project(p);
        if (project == null) {
            return Replies.refuse("项目不存在");
        }
        if (!"W".equals(Replies.str(project, "status"))) {
            return Replies.refuse("项目当前状态不能变更付款计划");
        }
        String id = p.getOrDefault("change_id", "");
        JsonObject change = latestChange(project);
        boolean waiting = change != null && "N".equals(Replies.str(change, "status"));
        if (id.isEmpty() && waiting) {
            return Replies.refuse("已有待审核的变更");
        }
        if (!id.isEmpty() && (!waiting || !id.equals(Replies.str(change, "change_id")))) {
            return Replies.refuse("变更已审核，不能修改");
        }
        JsonArray plan;
        try {
            plan = JsonParser.parseString(p.getOrDefault("arr_phase_change_detail", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Replies.refuse("付款计划格式不正确");
        }
        JsonArray phases = phasesOf(project);
        if (plan.size() != phases.size()) {
            return Replies.refuse("付款计划的阶段与项目不符");
        }
        JsonArray changed = new JsonArray();
        double sum = 0;
        for (int i = 0; i < phases.size(); i++) {
            JsonObject phase = phases.get(i).getAsJsonObject().deepCopy();
            JsonObject entry = plan.get(i).getAsJsonObject();
            double money = Replies.num(entry, "project_price");
            if ("P".equals(Replies.str(phase, "pay_status")) && Math.abs(money - Replies.num(phase, "project_price")) > 0.005) {
                return Replies.refuse("已付款的阶段不能变更金额");
            }
            sum += money;
            phase.addProperty("project_price", Replies.money(money));
            phase.addProperty("remark", Replies.str(entry, "remark"));
            phase.addProperty("is_merge", Replies.flag(entry, "is_merge") ? 1 : 0);
            changed.add(phase);
        }
        if (Math.abs(sum - Replies.num(project, "price")) > 0.005) {
            return Replies.refuse("各阶段金额之和须等于项目金额");
        }
        if (id.isEmpty()) {
            change = new JsonObject();
            change.addProperty("change_id", String.valueOf(Replies.array(phaseArea(), "changes").size() + 1));
            change.addProperty("project_id", Replies.str(project, "project_id"));
            change.addProperty("status", "N");
            change.add("approve_log", new JsonArray());
            Replies.array(phaseArea(), "changes").add(change);
        }
        change.add("phases", changed);
        return Replies.ok();
    }
}
