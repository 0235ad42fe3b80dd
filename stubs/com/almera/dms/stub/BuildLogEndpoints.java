/*
 * Stand-in for the dealer backend: the construction logs of the decoration projects.
 *
 * Seed key decoration_build_logs: {phase_types[{key, value, craft[{craft_id, name, remark}]}] (the construction
 * phases with their crafts), logs:{project_id: [{log_id, phase_type, phase_craft_id, content, pic_url (csv),
 * is_show, admin_id, update_time}]}} ("{base}" in pic_url stands for this server). A project can have logs while
 * it is under construction: a project of the decoration seed in state W, or a construction site
 * (decoration_building_projects) in use (V).
 *
 * list_decoration_project_build_log.php(project_id, phase_type, page_num): the project's logs of a phase ("" all),
 *   newest first, 10 a page, with total_num and the phases (arr_phase_type [{key, value}]); a project that can't
 *   have logs answers 302 with the reason (the app shows it and closes the list).
 * get_decoration_project_build_log.php(project_id, log_id): the phases with their crafts (arr_phase_type
 *   [{key, value, craft}]) and, for a log_id, that log.
 * save_decoration_project_build_log.php(project_id, phase_type, content, arr_pic JSON array of paths,
 *   phase_craft_id): adds a log by the session's admin; the project must take logs, the craft must be one of the
 *   phase, and the text and at least one picture are needed.
 * delete_decoration_project_build_log.php(log_id, project_id): removes a log; only its author may.
 * A log row: {log_id, update_time, phase_type_name, phase_craft_name, content, is_show, admin_user, admin_id,
 * pic_url, face} (admin_user and face from the author's user record).
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class BuildLogEndpoints {
    static final int NO_LOGS = 302;
    private static final int PAGE_SIZE = 10;
    private final BackendServer server;

    private BuildLogEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        BuildLogEndpoints m = new BuildLogEndpoints(server);
        server.endpoint("list_decoration_project_build_log", (p, s) -> m.list(p));
        server.endpoint("get_decoration_project_build_log", (p, s) -> m.get(p));
        server.endpoint("save_decoration_project_build_log", (p, s) -> m.save(p, s));
        server.endpoint("delete_decoration_project_build_log", (p, s) -> m.delete(p, s));
    }

    private JsonObject area() {
        return server.state().getAsJsonObject("decoration_build_logs");
    }

    private JsonArray phases() {
        return Replies.array(area(), "phase_types");
    }

    private JsonArray logs(String projectId) {
        return Replies.array(Replies.object(area(), "logs"), projectId);
    }

    /** Why the project can't have logs, or null when it can. */
    private String refusal(String projectId) {
        JsonObject site = Replies.find(Replies.array(server.state(), "decoration_building_projects"), "project_id", projectId);
        if (site != null) {
            return "V".equals(Replies.str(site, "status")) ? null : "工地已停用，暂无施工日志";
        }
        JsonObject project = Replies.find(Replies.array(server.state().getAsJsonObject("decoration"), "projects"), "project_id", projectId);
        if (project == null) {
            return "项目不存在";
        }
        if (!"W".equals(Replies.str(project, "status"))) {
            return "项目未在施工中，暂无施工日志";
        }
        return null;
    }

    private JsonObject row(JsonObject log) {
        JsonObject phase = Replies.find(phases(), "key", Replies.str(log, "phase_type"));
        JsonObject craft = phase == null ? null : Replies.find(Replies.array(phase, "craft"), "craft_id", Replies.str(log, "phase_craft_id"));
        JsonObject author = Inbox.user(server.state(), Replies.str(log, "admin_id"));
        JsonObject row = new JsonObject();
        Replies.copy(log, row, "log_id", "update_time", "content", "is_show", "admin_id");
        row.addProperty("pic_url", server.expand(Replies.str(log, "pic_url")));
        row.addProperty("phase_type_name", Replies.str(phase, "value"));
        row.addProperty("phase_craft_name", Replies.str(craft, "name"));
        row.addProperty("admin_user", Replies.str(author, "name"));
        row.addProperty("face", Replies.str(author, "face"));
        return row;
    }

    /** The phases as {key, value}, with their crafts when withCrafts. */
    private JsonArray phaseTabs(boolean withCrafts) {
        JsonArray tabs = new JsonArray();
        for (JsonElement e : phases()) {
            JsonObject tab = new JsonObject();
            Replies.copy(e.getAsJsonObject(), tab, withCrafts ? new String[]{"key", "value", "craft"} : new String[]{"key", "value"});
            tabs.add(tab);
        }
        return tabs;
    }

    private JsonObject list(Map<String, String> p) {
        String projectId = Replies.param(p, "project_id");
        String refusal = refusal(projectId);
        if (refusal != null) {
            return Replies.status(NO_LOGS, refusal);
        }
        String phase = Replies.param(p, "phase_type");
        JsonArray rows = new JsonArray();
        JsonArray logs = logs(projectId);
        for (int i = logs.size() - 1; i >= 0; i--) {
            JsonObject log = logs.get(i).getAsJsonObject();
            if (phase == null || phase.equals(Replies.str(log, "phase_type"))) {
                rows.add(row(log));
            }
        }
        JsonObject reply = Replies.page(rows, p, "log", PAGE_SIZE);
        reply.addProperty("total_num", String.valueOf(rows.size()));
        reply.add("arr_phase_type", phaseTabs(false));
        return reply;
    }

    private JsonObject get(Map<String, String> p) {
        String projectId = Replies.param(p, "project_id");
        String refusal = refusal(projectId);
        if (refusal != null) {
            return Replies.refuse(refusal);
        }
        JsonObject reply = Replies.ok("");
        reply.add("arr_phase_type", phaseTabs(true));
        JsonArray found = new JsonArray();
        JsonObject log = Replies.find(logs(projectId), "log_id", Replies.param(p, "log_id"));
        if (log != null) {
            found.add(row(log));
        }
        reply.add("log", found);
        return reply;
    }

    private JsonObject save(Map<String, String> p, Session s) {
        String projectId = Replies.param(p, "project_id");
        String refusal = refusal(projectId);
        if (refusal != null) {
            return Replies.refuse(refusal);
        }
        JsonObject phase = Replies.find(phases(), "key", Replies.param(p, "phase_type"));
        if (phase == null || Replies.find(Replies.array(phase, "craft"), "craft_id", Replies.param(p, "phase_craft_id")) == null) {
            return Replies.refuse("请选择施工阶段和工艺");
        }
        String content = Replies.param(p, "content");
        if (content == null) {
            return Replies.refuse("请输入日志内容");
        }
        StringBuilder pictures = new StringBuilder();
        String arrPic = Replies.param(p, "arr_pic");
        if (arrPic != null) {
            for (JsonElement e : JsonParser.parseString(arrPic).getAsJsonArray()) {
                pictures.append(pictures.length() == 0 ? "" : ",").append(e.getAsString());
            }
        }
        if (pictures.length() == 0) {
            return Replies.refuse("请添加图片");
        }
        JsonArray projectLogs = logs(projectId);
        long next = 1;
        for (Map.Entry<String, JsonElement> e : area().getAsJsonObject("logs").entrySet()) {
            next = Math.max(next, BackendServer.nextId(e.getValue().getAsJsonArray(), "log_id"));
        }
        JsonObject log = new JsonObject();
        log.addProperty("log_id", String.valueOf(next));
        log.addProperty("phase_type", Replies.str(phase, "key"));
        log.addProperty("phase_craft_id", Replies.param(p, "phase_craft_id"));
        log.addProperty("content", content);
        log.addProperty("pic_url", pictures.toString());
        log.addProperty("is_show", 1);
        log.addProperty("admin_id", s.adminId());
        log.addProperty("update_time", Dates.format(Dates.now()));
        projectLogs.add(log);
        return Replies.ok("保存成功");
    }

    private JsonObject delete(Map<String, String> p, Session s) {
        String projectId = Replies.param(p, "project_id");
        JsonArray logs = projectId == null ? new JsonArray() : logs(projectId);
        JsonObject log = Replies.find(logs, "log_id", Replies.param(p, "log_id"));
        if (log == null) {
            return Replies.refuse("日志不存在");
        }
        if (!s.adminId().equals(Replies.str(log, "admin_id"))) {
            return Replies.refuse("只能删除自己的施工日志");
        }
        logs.remove(log);
        return Replies.ok("删除成功");
    }
}
