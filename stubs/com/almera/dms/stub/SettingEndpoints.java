/*
 * Stand-in for the dealer backend: settings — feedback.php.
 *
 * feedback.php (content, pic, thumbnail: comma-separated picture URLs as upload_file answered them) adds a record
 * {feedback_id, user_id, admin_id, content, pic[], thumbnail[], add_time} to the state's feedbacks[] (created when
 * missing). A blank content is refused (300). The account's own settings (my_info, update_my_info,
 * change_password) are in AccountEndpoints.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class SettingEndpoints {
    private final BackendServer server;

    private SettingEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        SettingEndpoints e = new SettingEndpoints(server);
        server.endpoint("feedback", e::feedback);
    }

    private JsonObject feedback(Map<String, String> p, Session s) {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            return Replies.refuse("请填写反馈内容");
        }
        JsonArray all = Replies.array(server.state(), "feedbacks");
        JsonObject f = new JsonObject();
        f.addProperty("feedback_id", String.valueOf(all.size() + 1));
        f.addProperty("user_id", s.userId());
        f.addProperty("admin_id", s.adminId());
        f.addProperty("content", content.trim());
        f.add("pic", list(p.get("pic")));
        f.add("thumbnail", list(p.get("thumbnail")));
        f.addProperty("add_time", Dates.format(Dates.now()));
        all.add(f);
        return Replies.ok("感谢您的反馈");
    }

    private static JsonArray list(String csv) {
        JsonArray a = new JsonArray();
        if (csv != null) {
            for (String item : csv.split(",")) {
                if (!item.trim().isEmpty()) {
                    a.add(item.trim());
                }
            }
        }
        return a;
    }
}
