/*
 * Stand-in for the dealer backend: the decoration services, test-site (service) appointments.
 *
 * Seed key decoration_service: {statuses:{code: name} (S waiting, F done, C cancelled),
 * appointments[{appointment_id, name, phone, address, apply_time, status}]}.
 *
 * list_decoration_service_appointment.php(status, content, page_num): the appointments of that status whose name
 *   or phone holds content, newest first, 10 a page: {total_page, appointment:[… status_name]}. Status F lists the
 *   closed ones (done and cancelled).
 * update_decoration_appointment.php(appointment_id, status C or F): cancels or finishes a waiting appointment (a
 *   test-site one, else a design one of AppointmentEndpoints); refused for one that is not waiting, or another status.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class DecorationServiceEndpoints {
    private static final int PAGE_SIZE = 10;
    private final BackendServer server;

    private DecorationServiceEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        DecorationServiceEndpoints m = new DecorationServiceEndpoints(server);
        server.endpoint("list_decoration_service_appointment", (p, s) -> m.appointments(p));
        server.endpoint("update_decoration_appointment", (p, s) -> m.update(p));
    }

    private JsonObject area() {
        return server.state().getAsJsonObject("decoration_service");
    }

    private JsonArray appointments() {
        return Replies.array(area(), "appointments");
    }

    private JsonObject appointments(Map<String, String> p) {
        String status = Replies.param(p, "status");
        String content = Replies.param(p, "content");
        JsonArray rows = new JsonArray();
        for (int i = appointments().size() - 1; i >= 0; i--) {
            JsonObject a = appointments().get(i).getAsJsonObject();
            String own = Replies.str(a, "status");
            boolean closed = "F".equals(own) || "C".equals(own);
            if (status != null && !(status.equals(own) || "F".equals(status) && closed)) continue;
            if (content != null && !Replies.str(a, "name").contains(content) && !Replies.str(a, "phone").contains(content)) continue;
            JsonObject row = a.deepCopy();
            row.addProperty("status_name", area().getAsJsonObject("statuses").get(own).getAsString());
            rows.add(row);
        }
        return Replies.page(rows, p, "appointment", PAGE_SIZE);
    }

    private JsonObject update(Map<String, String> p) {
        JsonObject a = Replies.find(appointments(), "appointment_id", Replies.param(p, "appointment_id"));
        String status = Replies.param(p, "status");
        if (a == null) {
            a = AppointmentEndpoints.find(server, Replies.param(p, "appointment_id"));
        }
        if (a == null) {
            return Replies.refuse("预约不存在");
        }
        if (!"S".equals(Replies.str(a, "status"))) {
            return Replies.refuse("预约已处理");
        }
        if (!"C".equals(status) && !"F".equals(status)) {
            return Replies.refuse("状态不正确");
        }
        a.addProperty("status", status);
        return Replies.ok();
    }
}
