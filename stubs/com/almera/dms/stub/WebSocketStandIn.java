/*
 * Stand-in for the dealer backend: the websocket server (Java-WebSocket's WebSocketServer) on 127.0.0.1 that the
 * app's WebSocketService connects to (setting_websocket_url, ws://127.0.0.1:18291).
 *
 * From the app (JSON text, the WebSocketSendMessageBean envelope {cmd, data, msg, user}; "type" is taken for "cmd"):
 *   {"cmd":"subscribe","data":"<admin_id>","msg":""}                     — this connection now gets that admin's
 *       pushes (one admin per connection; an empty id is ignored);
 *   {"cmd":"room_in","data":{"room":"<room>","code":"…"},"user":{"user_id","name"}} — joins a live room; the room
 *       gets room_notice N with the new counts;
 *   {"cmd":"room_out","data":{"room":"<room>"}}                           — leaves it (room_notice N again);
 *   {"cmd":"room_talk","data":{"room":"<room>","text":"…"},"user":{…}}     — echoed to the room as room_talk.
 * To the app (WebSocketReceiveMessageBean {cmd, msg, data}): for the notify_admin_* commands, data is a JSON
 * *string* holding the JSON (WebSocketDispatcher reads data.getAsString()); for room_* it is a plain object
 * (the dispatcher reads data.toString()):
 *   notify_admin_status_change     data "[{\"type\":\"new_customer_action\",\"value\":N},{\"type\":\"new_msg\",\"value\":M}]"
 *   notify_admin_customer_act      data "{customer_id, act, act_name, act_time, act_title, unread}"
 *   notify_admin_customer_chat_msg data "{content, customer_id, is_reply, add_timestamp}"
 *   notify_admin_sys_message       data "<Messages.Message JSON>"
 *   room_talk   data {"room":…, "chat":[{"name","text","user_id"}]}
 *   room_notice data {"type":"N","room":…,"num":{user_num, view_num, like_num, share_num}} | {"type":"P","room":…,"prod":[…]}
 *
 * Each room_in counts a view in the room's counters, which the backend sets when a live goes on air (openRoom) and
 * reads back when it pauses or stops (roomNumbers).
 *
 * Use: new WebSocketStandIn(port) (0 = any free port), startAndWait(), then BackendServer.attachWebSocket(ws) so
 * the backend's state changes are pushed; stopQuietly() at the end. Tests can wait with awaitSubscribed(adminId, ms)
 * and read what the app sent with received().
 */
package com.almera.dms.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class WebSocketStandIn extends WebSocketServer {
    public static final int DEFAULT_PORT = 18291;
    public static final String STATUS_CHANGE = "notify_admin_status_change";
    public static final String CUSTOMER_ACT = "notify_admin_customer_act";
    public static final String CUSTOMER_CHAT_MSG = "notify_admin_customer_chat_msg";
    public static final String SYS_MESSAGE = "notify_admin_sys_message";
    public static final String ROOM_IN = "room_in";
    public static final String ROOM_OUT = "room_out";
    public static final String ROOM_TALK = "room_talk";
    public static final String ROOM_NOTICE = "room_notice";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<WebSocket, String> subscriptions = new ConcurrentHashMap<>();
    private final Map<WebSocket, Set<String>> roomsOf = new ConcurrentHashMap<>();
    private final Map<String, int[]> roomCounts = new ConcurrentHashMap<>(); // room -> {view, like, share}
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Consumer<String> subscriptionListener;
    private volatile Exception startError;

    /** A server on 127.0.0.1 at the port (0 = any free port); start it with startAndWait(). */
    public WebSocketStandIn(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound (up to 5 s); throws when it could not bind. */
    public WebSocketStandIn startAndWait() throws InterruptedException {
        start();
        if (!started.await(5, TimeUnit.SECONDS) || startError != null) {
            throw new IllegalStateException("websocket stand-in did not start on " + getAddress(), startError);
        }
        return this;
    }

    /** Stops, closing every connection; never throws. */
    public void stopQuietly() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** "ws://127.0.0.1:<port>" once started. */
    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    /** Called with the admin id each time a connection subscribes (BackendServer.attachWebSocket sets it). */
    public void setSubscriptionListener(Consumer<String> listener) {
        this.subscriptionListener = listener;
    }

    /** The admin ids that have an open, subscribed connection. */
    public Set<String> subscribedAdmins() {
        Set<String> out = new HashSet<>();
        for (Map.Entry<WebSocket, String> e : subscriptions.entrySet()) {
            if (e.getKey().isOpen()) {
                out.add(e.getValue());
            }
        }
        return out;
    }

    public boolean isSubscribed(String adminId) {
        return subscribedAdmins().contains(adminId);
    }

    /** Waits up to millis for a connection subscribed for the admin. */
    public boolean awaitSubscribed(String adminId, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!isSubscribed(adminId)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
        return true;
    }

    /** Every text message received from clients, in order. */
    public List<String> received() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }

    // ---- pushes to admins ----

    /**
     * Sends {cmd, msg:"", data} to every connection subscribed for the admin; notify_admin_* data travels as a JSON
     * string (see the header). Returns how many connections got it.
     */
    public int pushToAdmin(String adminId, String cmd, JsonElement data) {
        String text = envelope(cmd, cmd.startsWith("notify_admin_") ? new JsonPrimitive(GSON.toJson(data)) : data);
        int n = 0;
        for (Map.Entry<WebSocket, String> e : subscriptions.entrySet()) {
            if (e.getValue().equals(adminId) && e.getKey().isOpen()) {
                e.getKey().send(text);
                n++;
            }
        }
        return n;
    }

    public int notifyStatusChange(String adminId, int newMsg, int newCustomerAction) {
        JsonArray pairs = new JsonArray();
        pairs.add(pair("new_customer_action", newCustomerAction));
        pairs.add(pair("new_msg", newMsg));
        return pushToAdmin(adminId, STATUS_CHANGE, pairs);
    }

    /** act: {customer_id, act, act_name, act_time, act_title, unread}. */
    public int notifyCustomerAct(String adminId, JsonObject act) {
        return pushToAdmin(adminId, CUSTOMER_ACT, act);
    }

    /** msg: {content, customer_id, is_reply, add_timestamp}. */
    public int notifyCustomerChatMsg(String adminId, JsonObject msg) {
        return pushToAdmin(adminId, CUSTOMER_CHAT_MSG, msg);
    }

    /** message: a Messages.Message ({group_type, title, content, add_time, redirect, …}). */
    public int notifySysMessage(String adminId, JsonObject message) {
        return pushToAdmin(adminId, SYS_MESSAGE, message);
    }

    // ---- live rooms ----

    /** Connections in the room. */
    public int roomSize(String room) {
        int n = 0;
        for (Map.Entry<WebSocket, Set<String>> e : roomsOf.entrySet()) {
            if (e.getKey().isOpen() && e.getValue().contains(room)) {
                n++;
            }
        }
        return n;
    }

    /** Sends {cmd, msg:"", data} to every connection in the room. */
    public int pushToRoom(String room, String cmd, JsonElement data) {
        String text = envelope(cmd, data);
        int n = 0;
        for (Map.Entry<WebSocket, Set<String>> e : roomsOf.entrySet()) {
            if (e.getKey().isOpen() && e.getValue().contains(room)) {
                e.getKey().send(text);
                n++;
            }
        }
        return n;
    }

    /** A chat line in the room: room_talk {room, chat:[{name, text, user_id}]}. */
    public int roomTalk(String room, String userId, String name, String text) {
        JsonObject line = new JsonObject();
        line.addProperty("name", name);
        line.addProperty("text", text);
        line.addProperty("user_id", userId);
        JsonArray chat = new JsonArray();
        chat.add(line);
        JsonObject data = new JsonObject();
        data.addProperty("room", room);
        data.add("chat", chat);
        return pushToRoom(room, ROOM_TALK, data);
    }

    /** Raises the room's counters to at least these (a live going on air starts from its recorded counts); sends nothing. */
    public void openRoom(String room, int views, int likes, int shares) {
        int[] c = roomCounts.computeIfAbsent(room, r -> new int[3]);
        synchronized (c) {
            c[0] = Math.max(c[0], views);
            c[1] = Math.max(c[1], likes);
            c[2] = Math.max(c[2], shares);
        }
    }

    /** The room's counters {view, like, share} (zeros for a room never opened). */
    public int[] roomNumbers(String room) {
        int[] c = roomCounts.computeIfAbsent(room, r -> new int[3]);
        synchronized (c) {
            return c.clone();
        }
    }

    /** Adds likes and shares to the room's counters and sends room_notice N. */
    public int roomCount(String room, int likes, int shares) {
        int[] c = roomCounts.computeIfAbsent(room, r -> new int[3]);
        synchronized (c) {
            c[1] += likes;
            c[2] += shares;
        }
        return sendRoomNumbers(room);
    }

    /** Products put on show in the room: room_notice P {type:"P", room, prod:[VideoLiveProduct…]}. */
    public int roomProducts(String room, JsonArray prod) {
        JsonObject data = new JsonObject();
        data.addProperty("type", "P");
        data.addProperty("room", room);
        data.add("prod", prod);
        return pushToRoom(room, ROOM_NOTICE, data);
    }

    private int sendRoomNumbers(String room) {
        int[] c = roomCounts.computeIfAbsent(room, r -> new int[3]);
        JsonObject num = new JsonObject();
        synchronized (c) {
            num.addProperty("user_num", roomSize(room));
            num.addProperty("view_num", c[0]);
            num.addProperty("like_num", c[1]);
            num.addProperty("share_num", c[2]);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", "N");
        data.addProperty("room", room);
        data.add("num", num);
        return pushToRoom(room, ROOM_NOTICE, data);
    }

    // ---- WebSocketServer ----

    @Override
    public void onStart() {
        setConnectionLostTimeout(60);
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        roomsOf.put(conn, ConcurrentHashMap.newKeySet());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subscriptions.remove(conn);
        Set<String> rooms = roomsOf.remove(conn);
        if (rooms != null) {
            for (String room : rooms) {
                sendRoomNumbers(room);
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
        JsonObject in;
        try {
            JsonElement e = JsonParser.parseString(message);
            if (!e.isJsonObject()) {
                return;
            }
            in = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String cmd = Replies.str(in, "cmd");
        if (cmd.isEmpty()) {
            cmd = Replies.str(in, "type");
        }
        JsonElement data = in.get("data");
        switch (cmd) {
            case "subscribe":
                subscribe(conn, data);
                break;
            case ROOM_IN: {
                String room = room(data);
                if (!room.isEmpty()) {
                    roomsOf.computeIfAbsent(conn, c -> ConcurrentHashMap.newKeySet()).add(room);
                    int[] c = roomCounts.computeIfAbsent(room, r -> new int[3]);
                    synchronized (c) {
                        c[0]++;
                    }
                    sendRoomNumbers(room);
                }
                break;
            }
            case ROOM_OUT: {
                String room = room(data);
                Set<String> rooms = roomsOf.get(conn);
                if (rooms != null && rooms.remove(room)) {
                    sendRoomNumbers(room);
                }
                break;
            }
            case ROOM_TALK: {
                String room = room(data);
                JsonElement user = in.get("user");
                JsonObject u = user != null && user.isJsonObject() ? user.getAsJsonObject() : new JsonObject();
                String text = data != null && data.isJsonObject() ? Replies.str(data.getAsJsonObject(), "text") : "";
                if (!room.isEmpty()) {
                    roomTalk(room, Replies.str(u, "user_id"), Replies.str(u, "name"), text);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    private void subscribe(WebSocket conn, JsonElement data) {
        String adminId = "";
        if (data != null && data.isJsonPrimitive()) {
            adminId = data.getAsString();
        } else if (data != null && data.isJsonObject()) {
            adminId = Replies.str(data.getAsJsonObject(), "admin_id");
            if (adminId.isEmpty()) {
                adminId = Replies.str(data.getAsJsonObject(), "uid");
            }
        }
        adminId = adminId.trim();
        if (adminId.isEmpty()) {
            return;
        }
        subscriptions.put(conn, adminId);
        Consumer<String> listener = subscriptionListener;
        if (listener != null) {
            listener.accept(adminId);
        }
    }

    private static String room(JsonElement data) {
        if (data != null && data.isJsonObject()) {
            return Replies.str(data.getAsJsonObject(), "room");
        }
        return data != null && data.isJsonPrimitive() ? data.getAsString() : "";
    }

    private static JsonObject pair(String type, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("value", value);
        return o;
    }

    private static String envelope(String cmd, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("cmd", cmd);
        o.addProperty("msg", "");
        o.add("data", data);
        return GSON.toJson(o);
    }
}
