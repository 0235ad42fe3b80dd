/*
 * Stand-in for the dealer backend: uploads — upload_file.php.
 *
 * upload_file.php is a multipart POST; its file part (any part name; the app's ApiClient uses "file") is kept by
 * BackendServer.storeUpload and served back under /uploads/. The answer is ImageItem {path, thumbnail}, both the
 * absolute URL http://127.0.0.1:<port>/uploads/<n>_<name>. A request without a file part is refused (300).
 */
package com.almera.dms.stub;

import com.google.gson.JsonObject;

import java.util.Map;

final class FileEndpoints {
    private final BackendServer server;

    private FileEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        FileEndpoints f = new FileEndpoints(server);
        server.endpoint("upload_file", f::upload);
    }

    private JsonObject upload(Map<String, String> p, Session s) {
        String stored = null;
        for (String key : p.keySet()) {
            if (key.endsWith("_filename")) {
                String part = key.substring(0, key.length() - "_filename".length());
                String path = p.get(part);
                if (path != null && path.startsWith("uploads/")) {
                    stored = path;
                    break;
                }
            }
        }
        if (stored == null) {
            return Replies.refuse("没有收到文件");
        }
        String url = server.getBaseUrl() + stored;
        JsonObject o = Replies.ok("上传成功");
        o.addProperty("path", url);
        o.addProperty("thumbnail", url);
        return o;
    }
}
