/*
 * Stand-in for the dealer backend: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver)
 * whose state lives in memory, loaded from a JSON seed (default stubs/com/almera/dms/stub/seed.json).
 *
 * Every endpoint is "<name>.php" (GET query, form-urlencoded POST, or multipart POST); the answer is
 * always HTTP 200 with a flat JSON envelope {"status":…, "message":…, …}. login.php issues a session;
 * every other endpoint needs a known session, from the cookie PHPSESSID or the sessid parameter,
 * else it answers {"status":301}. Endpoints are added with endpoint(name, handler) — see AccountEndpoints.
 * Uploaded file parts are kept in memory and served back under /uploads/. GET /web/<path> answers a tiny HTML
 * page that echoes the path and the sessid query (for WebView modules); GET /static/<path>.png a small generated
 * PNG (module icons, product pictures). "{base}" in seed URLs stands for this server's base URL (expand).
 * Relative seed times ("today-3 14:05") are made absolute on load (see Dates).
 *
 * Endpoint areas: AccountEndpoints (login, my_home, …, get_msg_num), HomeEndpoints (home), CustomerEndpoints
 * (list_customer), OrderEndpoints (list_order, search_order), MessageEndpoints (list_message_group, list_message,
 * list_board), FileEndpoints (upload_file), SettingEndpoints (feedback), BillEndpoints (statements),
 * VerifyEndpoints (verify_qr_code, verify_input), ReturnEndpoints (returns), GoodsEndpoints (list_product,
 * change_product_status, list_product_sku, save_product_price), CashEndpoints (cash orders, coins),
 * DistributionEndpoints (distribution goods, commission, withdrawal), ShareEndpoints (posters, their templates, share
 * reports), MaterialEndpoints (the material library).
 *
 * Websocket: attachWebSocket(WebSocketStandIn) makes the backend push to subscribed admins. After every request
 * and every add…() below, each subscribed admin whose counts (Inbox.counts: new_msg, new_customer_action) changed
 * since the last push (or since it subscribed) gets notify_admin_status_change; addCustomerAction also pushes
 * notify_admin_customer_act to the admins who see the customer, addBoardMessage notify_admin_customer_chat_msg to
 * the message's admin, addSystemMessage notify_admin_sys_message to its admin (or every subscribed admin).
 *
 * Run alone: java com.almera.dms.stub.BackendServer [port, default 8090] [seed path] [--ws [port, default 18291]]
 */
package com.almera.dms.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    /** Seed used when none is given, relative to the working directory (the project root). */
    public static final String DEFAULT_SEED = "stubs/com/almera/dms/stub/seed.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final int requestedPort;
    private final JsonObject state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, String> queries = new HashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> pushedCounts = new HashMap<>();
    private HttpServer http;
    private WebSocketStandIn webSocket;

    /** Server on the port (0 = any free port) with the default seed file. */
    public BackendServer(int port) throws IOException {
        this(port, DEFAULT_SEED);
    }

    /** Server on the port with the seed at a file path, or else at a classpath resource of that name. */
    public BackendServer(int port, String seed) throws IOException {
        this(port, loadSeed(seed));
    }

    /** Server on the port with a copy of the given seed as its state. */
    public BackendServer(int port, JsonObject seed) {
        this.requestedPort = port;
        this.state = seed.deepCopy();
        Dates.resolveRelative(this.state);
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        CustomerEndpoints.register(this);
        OrderEndpoints.register(this);
        MessageEndpoints.register(this);
        FileEndpoints.register(this);
        SettingEndpoints.register(this);
        BillEndpoints.register(this);
        VerifyEndpoints.register(this);
        ReturnEndpoints.register(this);
        GoodsEndpoints.register(this);
        CashEndpoints.register(this);
        DistributionEndpoints.register(this);
        MakerEndpoints.register(this);
        PromotionEndpoints.register(this);
        OperationEndpoints.register(this);
        SupplyEndpoints.register(this);
        ShareEndpoints.register(this);
        MaterialEndpoints.register(this);
        GroupBuyEndpoints.register(this);
        CustomerDistributionEndpoints.register(this);
        LiveEndpoints.register(this);
        DecorationEndpoints.register(this);
        DecorationServiceEndpoints.register(this);
        AppointmentEndpoints.register(this);
        CommentEndpoints.register(this);
        BuildingProjectEndpoints.register(this);
        BuildLogEndpoints.register(this);
        ConstructionTeamEndpoints.register(this);
    }

    public static JsonObject loadSeed(String seed) throws IOException {
        File f = new File(seed);
        InputStream in;
        if (f.isFile()) {
            in = Files.newInputStream(f.toPath());
        } else {
            in = BackendServer.class.getResourceAsStream(seed.startsWith("/") ? seed : "/" + seed);
            if (in == null) {
                throw new IOException("seed not found as file or resource: " + seed);
            }
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---- lifecycle ----

    public synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        // The server is stopped outside the lock: a request still being answered needs the lock,
        // and HttpServer.stop waits for it.
        HttpServer running;
        synchronized (this) {
            running = http;
            http = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public synchronized int getPort() {
        return http != null ? http.getAddress().getPort() : requestedPort;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The text with "{base}" replaced by the base URL (seed URLs pointing at this server). */
    public String expand(String text) {
        return text == null ? "" : text.replace("{base}", getBaseUrl());
    }

    // ---- websocket ----

    /** Pushes the backend's changes to the admins subscribed on the websocket stand-in (see the header). */
    public synchronized void attachWebSocket(WebSocketStandIn ws) {
        this.webSocket = ws;
        pushedCounts.clear();
        ws.setSubscriptionListener(this::subscribed);
    }

    public synchronized WebSocketStandIn webSocket() {
        return webSocket;
    }

    private synchronized void subscribed(String adminId) {
        pushedCounts.put(adminId, countsKey(adminId));
    }

    private String countsKey(String adminId) {
        int[] c = Inbox.counts(state, adminId);
        return c[0] + "/" + c[1];
    }

    /** Pushes notify_admin_status_change to each subscribed admin whose counts changed since the last push. */
    public synchronized void publishCountChanges() {
        if (webSocket == null) {
            return;
        }
        for (String admin : webSocket.subscribedAdmins()) {
            String now = countsKey(admin);
            if (!now.equals(pushedCounts.get(admin))) {
                int[] c = Inbox.counts(state, admin);
                webSocket.notifyStatusChange(admin, c[0], c[1]);
                pushedCounts.put(admin, now);
            }
        }
    }

    // ---- events from outside (tests, the start): change the state and push ----

    /**
     * A customer writes on the message board to an admin: adds a text board message (unread, from the customer,
     * now), pushes notify_admin_customer_chat_msg to that admin and the count change. Returns the stored message.
     */
    public synchronized JsonObject addBoardMessage(String customerId, String adminId, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("customer_id", customerId);
        m.addProperty("admin_id", adminId);
        m.addProperty("content_type", "T");
        m.addProperty("content", content);
        return addBoardMessage(m);
    }

    /** Adds a board message (defaults: message_id, add_timestamp now, reply 0, read false); pushes as above. */
    public synchronized JsonObject addBoardMessage(JsonObject message) {
        JsonObject m = message.deepCopy();
        JsonArray all = Replies.array(state, "board_messages");
        if (!m.has("message_id")) {
            m.addProperty("message_id", String.valueOf(nextId(all, "message_id")));
        }
        if (!m.has("add_timestamp")) {
            m.addProperty("add_timestamp", Dates.epochSeconds(Dates.now()));
        }
        if (!m.has("reply")) {
            m.addProperty("reply", 0);
        }
        if (!m.has("read")) {
            m.addProperty("read", false);
        }
        all.add(m);
        if (webSocket != null) {
            JsonObject push = new JsonObject();
            push.addProperty("content", MessageEndpoints.preview(m));
            push.addProperty("customer_id", Replies.str(m, "customer_id"));
            push.addProperty("is_reply", Replies.flag(m, "reply") ? 1 : 0);
            push.addProperty("add_timestamp", (long) Replies.num(m, "add_timestamp"));
            webSocket.notifyCustomerChatMsg(Replies.str(m, "admin_id"), push);
        }
        publishCountChanges();
        return m;
    }

    /**
     * A customer does something (act code, see CustomerEndpoints): adds an unseen action now, pushes
     * notify_admin_customer_act to the admins who see the customer and the count change. Returns the action.
     */
    public synchronized JsonObject addCustomerAction(String customerId, String act, String actName, String actTitle) {
        JsonObject a = new JsonObject();
        a.addProperty("customer_id", customerId);
        a.addProperty("act", act);
        a.addProperty("act_name", actName);
        a.addProperty("act_title", actTitle);
        return addCustomerAction(a);
    }

    /** Adds a customer action (defaults: act_time now, act_name from the code, seen false); pushes as above. */
    public synchronized JsonObject addCustomerAction(JsonObject action) {
        JsonObject a = action.deepCopy();
        if (!a.has("act_time")) {
            a.addProperty("act_time", Dates.format(Dates.now()));
        }
        if (Replies.str(a, "act_name").isEmpty()) {
            a.addProperty("act_name", CustomerEndpoints.actName(Replies.str(a, "act")));
        }
        if (!a.has("seen")) {
            a.addProperty("seen", false);
        }
        Replies.array(state, "customer_actions").add(a);
        JsonObject customer = Inbox.customer(state, Replies.str(a, "customer_id"));
        if (webSocket != null && customer != null) {
            JsonObject push = new JsonObject();
            push.addProperty("customer_id", Replies.str(a, "customer_id"));
            push.addProperty("act", Replies.str(a, "act"));
            push.addProperty("act_name", Replies.str(a, "act_name"));
            push.addProperty("act_time", Replies.str(a, "act_time"));
            push.addProperty("act_title", Replies.str(a, "act_title"));
            push.addProperty("unread", Inbox.hasUnseenAction(state, Replies.str(a, "customer_id")) ? 1 : 0);
            for (String admin : Inbox.adminsSeeing(state, customer)) {
                webSocket.notifyCustomerAct(admin, push);
            }
        }
        publishCountChanges();
        return a;
    }

    /**
     * Adds a typed or system message ({group_type, title, content, admin_id?, redirect?}; defaults: message_id,
     * add_time now, is_read 0), pushes notify_admin_sys_message to its admin (every subscribed admin when admin_id
     * is empty) and the count change. Returns the message.
     */
    public synchronized JsonObject addSystemMessage(JsonObject message) {
        JsonObject m = message.deepCopy();
        JsonArray all = Replies.array(state, "messages");
        if (!m.has("message_id")) {
            m.addProperty("message_id", String.valueOf(nextId(all, "message_id")));
        }
        if (!m.has("add_time")) {
            m.addProperty("add_time", Dates.format(Dates.now()));
        }
        if (!m.has("is_read")) {
            m.addProperty("is_read", 0);
        }
        all.add(m);
        if (webSocket != null) {
            String to = Replies.str(m, "admin_id");
            JsonObject row = new JsonObject();
            Replies.copy(m, row, "group_type", "title", "content", "pic", "add_time", "is_read", "redirect");
            if (to.isEmpty()) {
                for (String admin : webSocket.subscribedAdmins()) {
                    webSocket.notifySysMessage(admin, row);
                }
            } else {
                webSocket.notifySysMessage(to, row);
            }
        }
        publishCountChanges();
        return m;
    }

    static long nextId(JsonArray items, String key) {
        long max = 0;
        for (JsonElement e : items) {
            try {
                max = Math.max(max, Long.parseLong(Replies.str(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
                // not numeric
            }
        }
        return max + 1;
    }

    // ---- registry, state, sessions: for endpoint classes and tests ----

    /** Adds an endpoint that needs a session ("name" or "name.php"). */
    public synchronized void endpoint(String name, Endpoint handler) {
        endpoints.put(endpointName(name), handler);
        open.remove(endpointName(name));
    }

    /** Adds an endpoint that answers without a session (its handler gets a null session). */
    public synchronized void openEndpoint(String name, Endpoint handler) {
        endpoints.put(endpointName(name), handler);
        open.put(endpointName(name), Boolean.TRUE);
    }

    /** The live state (the seed as changed by requests). Lock on this server when changing it from a test. */
    public JsonObject state() {
        return state;
    }

    /** Issues a new session token for the user record. */
    public synchronized Session openSession(JsonObject user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x & 0xff));
        }
        Session s = new Session(token.toString(), user);
        sessions.put(s.getToken(), s);
        return s;
    }

    /** Forgets every session: the next request of a logged-in app gets status 301. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public synchronized int sessionCount() {
        return sessions.size();
    }

    /** How many requests reached the endpoint ("name" or "name.php"), whatever the answer. */
    public synchronized int requestCount(String endpoint) {
        Integer n = counts.get(endpointName(endpoint));
        return n == null ? 0 : n;
    }

    /** The URL query of the endpoint's last request ("" when it had none or none came). */
    public synchronized String lastQuery(String endpoint) {
        String q = queries.get(endpointName(endpoint));
        return q == null ? "" : q;
    }

    public synchronized void resetRequestCounts() {
        counts.clear();
    }

    /** Keeps an uploaded file; returns its path relative to the base URL ("uploads/…"). */
    public synchronized String storeUpload(String filename, byte[] data) {
        String clean = filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + (uploads.size() + 1) + "_" + clean;
        uploads.put(path, data);
        return path;
    }

    /** The bytes of an uploaded file by its "uploads/…" path, or null. */
    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    // ---- HTTP ----

    private static String endpointName(String name) {
        String n = name.startsWith("/") ? name.substring(1) : name;
        return n.endsWith(".php") ? n.substring(0, n.length() - 4) : n;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int up = path.indexOf("/uploads/");
            if (up >= 0) {
                serveUpload(ex, path.substring(up + 1));
                return;
            }
            if (path.startsWith("/web/")) {
                serveWebPage(ex, path);
                return;
            }
            if (path.startsWith("/static/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            String name = endpointName(path.substring(path.lastIndexOf('/') + 1));
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            readBody(ex, params);
            JsonObject reply;
            synchronized (this) {
                queries.put(name, ex.getRequestURI().getRawQuery());
                reply = answer(name, params, cookie(ex, "PHPSESSID"));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            JsonObject err = Replies.refuse("stand-in error: " + e);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Dispatches one request; called with this server locked. */
    private JsonObject answer(String name, Map<String, String> params, String cookieToken) {
        counts.merge(name, 1, Integer::sum);
        Endpoint handler = endpoints.get(name);
        if (handler == null) {
            return Replies.refuse("unknown endpoint " + name);
        }
        Session session = null;
        if (!open.containsKey(name)) {
            session = cookieToken == null ? null : sessions.get(cookieToken);
            if (session == null && params.get("sessid") != null) {
                session = sessions.get(params.get("sessid"));
            }
            if (session == null) {
                return Replies.status(Replies.RELOGIN, "请重新登录");
            }
        }
        JsonObject reply = handler.handle(params, session);
        publishCountChanges();
        return reply != null ? reply : Replies.ok();
    }

    private void serveUpload(HttpExchange ex, String path) throws IOException {
        byte[] data = upload(path);
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(path);
            send(ex, 200, type != null ? type : "application/octet-stream", data);
        }
    }

    /** A tiny HTML page that echoes the path and the sessid query, and whether that session is known. */
    private void serveWebPage(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), q);
        String sessid = q.getOrDefault("sessid", "");
        boolean known;
        synchronized (this) {
            known = sessions.containsKey(sessid);
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(path) + "</title></head>"
                + "<body><h1>stand-in page</h1><p id=\"path\">" + html(path) + "</p><p id=\"sessid\">" + html(sessid)
                + "</p><p id=\"session\">" + (known ? "session ok" : "no session") + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 48x48 PNG of one colour chosen by the path. */
    static byte[] png(String path) throws IOException {
        int size = 48;
        int h = path.hashCode();
        byte r = (byte) (0x60 | (h & 0x9f)), g = (byte) (0x60 | ((h >> 8) & 0x9f)), b = (byte) (0x60 | ((h >> 16) & 0x9f));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13);
        ihdr.putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String cookie(HttpExchange ex, String key) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(key)) {
                    return pair.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    private static void parseQuery(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void readBody(HttpExchange ex, Map<String, String> params) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0 || type == null) {
            return;
        }
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        } else if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), params);
            }
        }
    }

    /**
     * Text parts become parameters; a file part is stored (storeUpload) and its parameter holds the
     * stored "uploads/…" path, with the original name under "<part>_filename".
     */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // the CRLF before the delimiter
                byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                Matcher name = PART_NAME.matcher(head);
                Matcher file = PART_FILENAME.matcher(head);
                String partName = name.find() ? name.group(1) : "file";
                if (file.find()) {
                    params.put(partName, storeUpload(file.group(1), data));
                    params.put(partName + "_filename", file.group(1));
                } else {
                    params.put(partName, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- run alone ----

    /** [port, default 8090] [seed path] [--ws [port, default 18291]]: --ws also starts the websocket stand-in. */
    public static void main(String[] args) throws Exception {
        int port = 8090;
        String seed = DEFAULT_SEED;
        int wsPort = -1;
        int positional = 0;
        for (int i = 0; i < args.length; i++) {
            if ("--ws".equals(args[i])) {
                wsPort = WebSocketStandIn.DEFAULT_PORT;
                if (i + 1 < args.length && args[i + 1].matches("\\d+")) {
                    wsPort = Integer.parseInt(args[++i]);
                }
            } else if (positional++ == 0) {
                port = Integer.parseInt(args[i]);
            } else {
                seed = args[i];
            }
        }
        final BackendServer server = new BackendServer(port, seed);
        server.start();
        final WebSocketStandIn ws = wsPort >= 0 ? new WebSocketStandIn(wsPort).startAndWait() : null;
        if (ws != null) {
            server.attachWebSocket(ws);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            if (ws != null) {
                ws.stopQuietly();
            }
        }));
        System.out.println("backend stand-in at " + server.getBaseUrl() + " (seed " + seed + ")");
        if (ws != null) {
            System.out.println("websocket stand-in at " + ws.url());
        }
        Thread.currentThread().join();
    }
}
