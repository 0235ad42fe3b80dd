/*
 * Stand-in for the dealer backend: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver)
 * whose state lives in memory, loaded from a JSON seed (default stubs/com/almera/dms/stub/seed.json).
 *
 * Every endpoint is "<name>.php" (GET query, form-urlencoded POST, or multipart POST); the answer is
 * always HTTP 200 with a flat JSON envelope {"status":…, "message":…, …}. login.php issues a session;
 * every other endpoint needs a known session, from the cookie PHPSESSID or the sessid parameter,
 * else it answers {"status":301}. Endpoints are added with endpoint(name, handler) — see AccountEndpoints.
 * Uploaded file parts are kept in memory and served back under /uploads/.
 *
 * Run alone: java com.almera.dms.stub.BackendServer [port, default 8090] [seed path]
 */
package com.almera.dms.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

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
        AccountEndpoints.register(this);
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

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public synchronized int getPort() {
        return http != null ? http.getAddress().getPort() : requestedPort;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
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
            String name = endpointName(path.substring(path.lastIndexOf('/') + 1));
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            readBody(ex, params);
            JsonObject reply;
            synchronized (this) {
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

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String seed = args.length > 1 ? args[1] : DEFAULT_SEED;
        final BackendServer server = new BackendServer(port, seed);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("backend stand-in at " + server.getBaseUrl() + " (seed " + seed + ")");
        Thread.currentThread().join();
    }
}
