/*
 * Stand-in for the dealer backend: the material library — list_material, list_material_poster.
 *
 * Seed key materials[]: {material_id, kind material|poster, name, pic, pic_width, pic_height, qrcode, poster,
 * poster_width, poster_height, view_page_url, distributor_id?, share_info?:Share}; "{base}" in the URLs is this
 * server's base URL.
 *
 * list_material.php(page_num, name?) / list_material_poster.php(page_num, name?): the materials / posters whose name
 * contains name (none or empty: all), in seed order, 10 a page: {total_page, material:[…]}.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class MaterialEndpoints {
    static final int PAGE_SIZE = 10;

    private final BackendServer server;

    private MaterialEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        MaterialEndpoints m = new MaterialEndpoints(server);
        server.endpoint("list_material", (p, s) -> m.list("material", p));
        server.endpoint("list_material_poster", (p, s) -> m.list("poster", p));
    }

    private JsonObject list(String kind, Map<String, String> p) {
        String name = Replies.param(p, "name");
        JsonArray rows = new JsonArray();
        for (JsonElement e : Replies.array(server.state(), "materials")) {
            JsonObject material = e.getAsJsonObject();
            if (!kind.equals(Replies.str(material, "kind"))) {
                continue;
            }
            if (name != null && !Replies.str(material, "name").contains(name)) {
                continue;
            }
            rows.add(JsonParser.parseString(server.expand(material.toString())));
        }
        return Replies.page(rows, p, "material", PAGE_SIZE);
    }
}
