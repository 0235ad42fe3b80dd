/*
 * Stand-in for the dealer backend: the customers' comments on the shop's goods and the shop's replies.
 *
 * Seed key customer_comment: {scores:{score: name} ("5" good, "3" middling, others bad),
 * comments[{comment_id, order_id, name, pic_url, phone, add_time, score, remark, admin_reply, pic_thumbnail[{pic_url}],
 * return_prod{name, price, quantity, pic_url}}]}.
 *
 * list_customer_comment.php(has_reply, score, add_time, page_num): has_reply 0 the unreplied, 1 the replied, else all;
 *   score G good (5), M middling (3), B bad (the rest), else all; add_time a day (yyyy-MM-dd), else all; newest
 *   first, 10 a page: {total_page, comment:[… reply_status N/Y, reply_status_desc, score_desc]}.
 * get_customer_comment.php(comment_id): the comment with score_desc.
 * save_customer_comment.php(comment_id, admin_reply): stores the reply; refused for an unknown comment or an empty
 *   reply.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class CommentEndpoints {
    private static final int PAGE_SIZE = 10;
    private final BackendServer server;

    private CommentEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        CommentEndpoints m = new CommentEndpoints(server);
        server.endpoint("list_customer_comment", (p, s) -> m.list(p));
        server.endpoint("get_customer_comment", (p, s) -> m.get(p));
        server.endpoint("save_customer_comment", (p, s) -> m.save(p));
    }

    private JsonObject area() {
        return server.state().getAsJsonObject("customer_comment");
    }

    private JsonArray comments() {
        return Replies.array(area(), "comments");
    }

    private static boolean replied(JsonObject c) {
        return !Replies.str(c, "admin_reply").isEmpty();
    }

    /** G: score 5, M: score 3, B: any other score. */
    private static String rating(JsonObject c) {
        String score = Replies.str(c, "score");
        return "5".equals(score) ? "G" : "3".equals(score) ? "M" : "B";
    }

    private JsonObject row(JsonObject c) {
        JsonObject row = c.deepCopy();
        row.addProperty("admin_reply", Replies.str(c, "admin_reply"));
        row.addProperty("reply_status", replied(c) ? "Y" : "N");
        row.addProperty("reply_status_desc", replied(c) ? "已回复" : "未回复");
        JsonElement name = area().getAsJsonObject("scores").get(Replies.str(c, "score"));
        row.addProperty("score_desc", name == null ? "差评" : name.getAsString());
        return row;
    }

    private JsonObject list(Map<String, String> p) {
        String hasReply = Replies.param(p, "has_reply");
        String score = Replies.param(p, "score");
        String day = Replies.param(p, "add_time");
        JsonArray rows = new JsonArray();
        for (int i = comments().size() - 1; i >= 0; i--) {
            JsonObject c = comments().get(i).getAsJsonObject();
            if ("0".equals(hasReply) && replied(c) || "1".equals(hasReply) && !replied(c)) continue;
            if (score != null && !score.equals(rating(c))) continue;
            if (day != null && !Replies.str(c, "add_time").startsWith(day)) continue;
            rows.add(row(c));
        }
        return Replies.page(rows, p, "comment", PAGE_SIZE);
    }

    private JsonObject get(Map<String, String> p) {
        JsonObject c = Replies.find(comments(), "comment_id", Replies.param(p, "comment_id"));
        if (c == null) {
            return Replies.refuse("评价不存在");
        }
        JsonObject reply = Replies.ok();
        for (Map.Entry<String, JsonElement> e : row(c).entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        return reply;
    }

    private JsonObject save(Map<String, String> p) {
        JsonObject c = Replies.find(comments(), "comment_id", Replies.param(p, "comment_id"));
        String text = Replies.param(p, "admin_reply");
        if (c == null) {
            return Replies.refuse("评价不存在");
        }
        if (text == null) {
            return Replies.refuse("请输入回复内容");
        }
        c.addProperty("admin_reply", text);
        return Replies.ok();
    }
}
