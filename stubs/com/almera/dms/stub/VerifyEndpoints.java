/*
 * Stand-in for the dealer backend: verification (核销) of gift, coupon and order codes — verify_qr_code, verify_input.
 *
 * Seed key verify_codes[]: {type VG 礼品 | VC 到店券 | VO 订单, verify_num (VG: the customer's phone, VC: the coupon
 * number, VO: the order id), vcode, shop_id, title, used_time ("" while unused)}.
 *
 * verify_qr_code.php(type, sign): sign is the scanned code, URL-encoded by the app; it is matched with vcode.
 * verify_input.php(type, order_type, verify_num, vcode): the typed number and code must both match.
 * A match of another shop than the session's, or one already used, is refused (300 with the reason); no match is
 * refused as invalid. Redeeming sets used_time and used_by (the admin), moves a VO's order to F (已完成), and answers
 * 200 with "核销成功：<title>".
 */
package com.almera.dms.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

final class VerifyEndpoints {
    private final BackendServer server;

    private VerifyEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        VerifyEndpoints v = new VerifyEndpoints(server);
        server.endpoint("verify_qr_code", (p, s) -> v.redeem(v.find(p.get("type"), null, decode(p.get("sign"))), s));
        server.endpoint("verify_input", (p, s) -> v.redeem(v.find(p.get("type"), Replies.param(p, "verify_num"),
                Replies.param(p, "vcode")), s));
    }

    private static String decode(String sign) {
        try {
            return sign == null ? null : URLDecoder.decode(sign, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return sign;
        }
    }

    /** The code of that type with that vcode (and verify_num, unless null), or null. */
    private JsonObject find(String type, String verifyNum, String vcode) {
        for (JsonElement e : Replies.array(server.state(), "verify_codes")) {
            JsonObject c = e.getAsJsonObject();
            if (Replies.str(c, "type").equals(type) && Replies.str(c, "vcode").equals(vcode)
                    && (verifyNum == null || Replies.str(c, "verify_num").equals(verifyNum))) {
                return c;
            }
        }
        return null;
    }

    private JsonObject redeem(JsonObject code, Session session) {
        if (code == null) {
            return Replies.refuse("核销码无效，请核对后重试");
        }
        if (!Replies.str(code, "shop_id").equals(Replies.str(session.getUser(), "shop_id"))) {
            return Replies.refuse("该核销码不属于本店，无法核销");
        }
        if (!Replies.str(code, "used_time").isEmpty()) {
            return Replies.refuse("该核销码已于" + Replies.str(code, "used_time") + "核销");
        }
        code.addProperty("used_time", Dates.format(Dates.now()));
        code.addProperty("used_by", session.adminId());
        if ("VO".equals(Replies.str(code, "type"))) {
            JsonObject order = Replies.find(Replies.array(server.state(), "orders"), "order_id", Replies.str(code, "verify_num"));
            if (order != null) {
                order.addProperty("order_status", "F");
            }
        }
        return Replies.ok("核销成功：" + Replies.str(code, "title"));
    }
}
