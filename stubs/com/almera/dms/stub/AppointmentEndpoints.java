/*
 * Stand-in for the dealer backend: the design appointments.
 *
 * Seed key decoration_appointment: {can_assign ("1": the shop may give appointments to others), statuses:{code: name}
 * (S waiting, F done, C cancelled), assigners[{assigner_id, name}], appointments[{appointment_id, name, phone, address,
 * house_type, house_style, house_area, remark, assigner, designer_name, apply_time, status}]}.
 *
 * list_decoration_appointment.php(content, status, page_num): the appointments of that status (none: all) whose name
 *   holds content, newest first, 10 a page: {can_assign, arr_status, total_page, appointment:[… status_name,
 *   assigner_name]}. Status F lists the closed ones (done and cancelled).
 * select_appointment_assigner.php(): {assigner:[…]}.
 * save_decoration_appointment_assign.php(appointment_id, assigner): gives a waiting appointment to a known assigner;
 *   refused for an unknown or closed appointment, an unknown assigner or the one it has.
 * update_decoration_appointment.php (cancel / finish) is DecorationServiceEndpoints', which finds these too (find).
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class AppointmentEndpoints {
    private static final int PAGE_SIZE = 10;
    private final BackendServer server;

    private AppointmentEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        AppointmentEndpoints m = new AppointmentEndpoints(server);
        server.endpoint("list_decoration_appointment", (p, s) -> m.appointments(p));
        server.endpoint("select_appointment_assigner", (p, s) -> m.assigners());
        server.endpoint("save_decoration_appointment_assign", (p, s) -> m.assign(p));
    }

    /** The design appointment of that id, or null. */
    static JsonObject find(BackendServer server, String appointmentId) {
        JsonObject area = server.state().getAsJsonObject("decoration_appointment");
        return area == null ? null : Replies.find(Replies.array(area, "appointments"), "appointment_id", appointmentId);
    }

    private JsonObject area() {
        return server.state().getAsJsonObject("decoration_appointment");
    }

    private JsonArray appointments() {
        return Replies.array(area(), "appointments");
    }

    private JsonObject appointments(Map<String, String> p) {
        String status = Replies.param(p, "status");
        String content = Replies.param(p, "content");
        JsonObject statuses = area().getAsJsonObject("statuses");
        JsonArray rows = new JsonArray();
        for (int i = appointments().size() - 1; i >= 0; i--) {
            JsonObject a = appointments().get(i).getAsJsonObject();
            String own = Replies.str(a, "status");
            boolean closed = "F".equals(own) || "C".equals(own);
            if (status != null && !(status.equals(own) || "F".equals(status) && closed)) continue;
            if (content != null && !Replies.str(a, "name").contains(content)) continue;
            JsonObject row = a.deepCopy();
            row.addProperty("status_name", statuses.get(own).getAsString());
            JsonObject assigner = Replies.find(Replies.array(area(), "assigners"), "assigner_id", Replies.str(a, "assigner"));
            row.addProperty("assigner_name", assigner == null ? "" : Replies.str(assigner, "name"));
            rows.add(row);
        }
        JsonObject page = Replies.page(rows, p, "appointment", PAGE_SIZE);
        page.addProperty("can_assign", Replies.str(area(), "can_assign"));
        page.add("arr_status", statuses.deepCopy());
        return page;
    }

    private JsonObject assigners() {
        JsonObject o = Replies.ok();
        o.add("assigner", Replies.array(area(), "assigners").deepCopy());
        return o;
    }

    private JsonObject assign(Map<String, String> p) {
        JsonObject a = Replies.find(appointments(), "appointment_id", Replies.param(p, "appointment_id"));
        String assigner = Replies.param(p, "assigner");
        if (a == null) {
            return Replies.refuse("预约不存在");
        }
        if (!"S".equals(Replies.str(a, "status"))) {
            return Replies.refuse("预约已处理");
        }
        if (Replies.find(Replies.array(area(), "assigners"), "assigner_id", assigner) == null) {
            return Replies.refuse("服务人员不存在");
        }
        if (assigner.equals(Replies.str(a, "assigner"))) {
            return Replies.refuse("已是该服务人员");
        }
        a.addProperty("assigner", assigner);
        return Replies.ok();
    }
}
