/*
 * Background service that keeps named WebSocket connections alive and drives them through EventBus
 * events. On creation it registers on EventBus and opens the main connection. Later open, close
 * and send events address connections by key in the sockets map, and a network-connected event
 * restarts reconnection on each of them. Each SocketConnection owns a client and a HandlerThread
 * whose ReconnectHandler runs two self-repeating messages. Message 1 retries the connection every
 * 5 seconds until onOpen cancels it, and message 2 sends a ping every 500 seconds while the socket
 * is open. Incoming text frames go to WebSocketDispatcher.
 */
package com.almera.dms.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.almera.dms.DmsConstants;
import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.network.OnNetWorkConnectedEB;
import com.almera.dms.model.eventbus.websocket.base.OnWebSocketClosedEB;
import com.almera.dms.model.eventbus.websocket.base.OnWebSocketErrorEB;
import com.almera.dms.model.eventbus.websocket.base.OnWebSocketOpenedEB;
import com.almera.dms.model.eventbus.websocket.base.OnWebSocketServiceCreateEB;
import com.almera.dms.model.eventbus.websocket.base.WebSocketCloseEB;
import com.almera.dms.model.eventbus.websocket.base.WebSocketOpenEB;
import com.almera.dms.model.eventbus.websocket.base.WebSocketSendMessageEB;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.WebSocketDispatcher;
import com.tencent.bugly.crashreport.CrashReport;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.lang.ref.SoftReference;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebSocketService extends Service {

    /**
     * Live connections by key. Entries leave only through closeWebSocket or through replacement in
     * openWebSocket, so closeAllSockets closes them but does not clear the map.
     */
    private Map<String, SocketConnection> sockets = new HashMap<String, SocketConnection>();

    private void closeAllSockets() {
        LogUtils.debug("socket service onDestroy()");
        // A single try wraps the whole loop: if one close throws, the message is logged and the
        // connections after it in the map are not closed.
        try {
            for (SocketConnection socketConnection : sockets.values()) {
                socketConnection.close();
            }
            LogUtils.debug("all websocket is closed");
        } catch (Exception e) {
            LogUtils.debug("close all websocket with exception " + e.getMessage());
        }
    }

    /**
     * Starts the service through its action name, made explicit by setting this app's package, and
     * returns that same intent.
     */
    public static Intent launch(Context context) {
        Intent intent = new Intent(DmsConstants.INSTANCE.getServiceWebsocketName());
        intent.setPackage(context.getPackageName());
        context.startService(intent);
        return intent;
    }

    @Subscribe
    public void closeWebSocket(WebSocketCloseEB webSocketCloseEB) {
        // Unknown keys are ignored. A connection that is found is closed, which stops its retry
        // and ping loops, and is then dropped from the map.
        SocketConnection socket = sockets.get(webSocketCloseEB.getKey());
        if (socket != null) {
            socket.close();
            sockets.remove(webSocketCloseEB.getKey());
        }
    }

    @Override
    public void onCreate() {
        LogUtils.verbose("WebSocketService onCreate");
        super.onCreate();
        // Registering before the main connection opens lets this service receive the subscribe
        // send event that the connection posts from onOpen.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new OnWebSocketServiceCreateEB(true));

        // 打开默认的主连接
        openWebSocket(new WebSocketOpenEB(true, DmsConstants.INSTANCE.getWebsocketMainName(), ""));
    }

    @Override
    public void onDestroy() {
        LogUtils.verbose("WebSocketService onDestroy");
        // Unregistering first stops open or send events from reaching connections that are about
        // to be closed.
        EventBus.getDefault().unregister(this);
        closeAllSockets();
        super.onDestroy();
    }

    @Subscribe
    public void onNetWorkConnected(OnNetWorkConnectedEB event) {
        // Each connection restarts its message-1 retry loop; reconnect() skips clients that are
        // already open, so live sockets are left as they are.
        for (SocketConnection socketConnection : sockets.values()) {
            socketConnection.scheduleReconnect();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.verbose("WebSocketService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe
    public void openWebSocket(WebSocketOpenEB webSocketOpenEB) {
        // An existing connection under the same key is closed before being replaced in the map.
        SocketConnection existing = sockets.get(webSocketOpenEB.getKey());
        if (existing != null) {
            existing.close();
        }
        // The new connection starts connecting before it is stored; an empty URL in the event
        // falls back to the resolved resource URL.
        SocketConnection socketConnection = new SocketConnection(webSocketOpenEB.getKey(), webSocketOpenEB.getWebsocketUrl());
        socketConnection.connect();
        sockets.put(webSocketOpenEB.getKey(), socketConnection);
    }

    @Subscribe
    public void sendWebSocketMessage(WebSocketSendMessageEB webSocketSendMessageEB) {
        // Messages for a key with no connection are dropped without notice.
        SocketConnection socketConnection = sockets.get(webSocketSendMessageEB.getWebsocketKey());
        if (socketConnection != null) {
            socketConnection.sendWebSocketMessage(webSocketSendMessageEB);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * One keyed connection: the client, its retry thread and the flags that gate retries.
     * connecting stops reconnect() from firing again while an attempt is pending, and closed stops
     * onClose from starting the retry loop after close().
     */
    public static class SocketConnection {
        // 开发测试网址 (res/values/settings.xml)
        String devUrl = MyApp.getInstance().getString(R.string.setting_websocket_url);
        // 正式网址 (res/values/settings.xml)
        String prodUrl = MyApp.getInstance().getString(R.string.setting_websocket_url);
        WebSocketClient client;
        boolean connecting = false; // 是否正在请求 connect
        boolean closed = false; // 是否已经关闭，如果已经关闭该实例，则不再发送重连动作
        HandlerThread reconnectThread; // 重连使用的 thread
        String key;
        ReconnectHandler reconnectHandler; // 重连使用的 handler
        private String url;

        public SocketConnection(String key, String url) {
            this.key = key;
            this.url = url;
            if (CommonUtils.isEmptyString(this.url)) {
                this.url = resolveUrl();
            }
            // The thread is started before getLooper(), which waits for its looper, so the retry
            // and ping work runs off the main thread.
            reconnectThread = new HandlerThread("WebSocketReconnectThread" + key);
            reconnectThread.start();
            reconnectHandler = new ReconnectHandler(this, reconnectThread.getLooper());

        }

        private void close() {
            // closed is set before client.close() so that the onClose callback that follows does
            // not schedule a reconnect.
            closed = true;
            client.close();
            // Pending retry and ping messages are removed before the thread quits. A closed
            // connection is not reused; openWebSocket builds a new one.
            reconnectHandler.removeMessages(1);
            reconnectHandler.removeMessages(2);
            reconnectThread.quit();
            LogUtils.debug("websocket " + key + " is closed");
        }

        /**
         * Chooses the fallback URL by checking which environment constant equals "produce".
         */
        private String resolveUrl() {
            if ("produce".equals(DmsConstants.INSTANCE.getDevEnv())) {
                return devUrl;
            } else if ("produce".equals(DmsConstants.INSTANCE.getProduceEnv())) {
                return prodUrl;
            } else if ("produce".equals(DmsConstants.INSTANCE.getThirdPartyEnv())) {
                return devUrl;
            } else if ("produce".equals(DmsConstants.INSTANCE.getCustomEnv())) {
                return devUrl;
            } else if ("produce".equals(DmsConstants.INSTANCE.getPreviewEnv())) {
                return devUrl;
            } else {
                return devUrl;
            }
        }

        /**
         * Acts only on a client that exists, is not open and has no attempt pending; onOpen,
         * onClose and onError clear connecting again.
         */
        private void reconnect() {
            if (client != null && !client.isOpen() && !connecting) {
                client.reconnect();
                connecting = true;
            }
        }

        /**
         * Removing first keeps a single message 1 queued, so repeated network events do not start
         * parallel retry loops.
         */
        private void scheduleReconnect() {
            reconnectHandler.removeMessages(1);
            reconnectHandler.sendEmptyMessage(1);
        }

        /**
         * Only the main connection subscribes, and only when an admin id is stored. The message
         * goes out through EventBus, where the service's sendWebSocketMessage routes it back to
         * this key.
         */
        public static void subscribeIfLoggedIn(String key) {
            if (DmsConstants.INSTANCE.getWebsocketMainName().equals(key)) {
                String uid = UserSession.getAdminId();
                if (uid != null) {
                    // 发送订阅消息到服务器上面
                    EventBus.getDefault().post(WebSocketSendMessageEB.createWebSocketMessageEB(key, "subscribe", uid, ""));
                }
            }
        }

        public void connect() {
            // Exceptions from building the URI or client, or from connect(), are caught and
            // ignored. A bad URL therefore leaves client null on a first attempt, and reconnect()
            // then does nothing.
            try {
                // Uses the RFC 6455 draft, no extra handshake headers and a 30 000 ms connect
                // timeout.
                client = new WebSocketClient(new URI(url), new Draft_6455(), null, 1000 * 30) {
                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        LogUtils.debug("socket " + key + " service   onClose remote:" + remote + " reason:" + reason + " code is " + code);
                        // Clearing connecting lets the next message 1 call reconnect() again.
                        connecting = false;
                        // Fire this event
                        EventBus.getDefault().post(new OnWebSocketClosedEB(true, remote, key));
                        // The ping loop stops while the socket is down. A retry loop starts unless
                        // close() set closed or one is already queued.
                        reconnectHandler.removeMessages(2);
                        if (!closed && !reconnectHandler.hasMessages(1)) {
                            reconnectHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        LogUtils.debug("socket " + key + " service   onError:" + ex.getMessage() + " client is closed " + client.isClosed());
                        CrashReport.postCatchedException(ex);
                        // Unlike onClose, this path checks client.isClosed() instead of the closed
                        // flag before starting the retry loop.
                        connecting = false;
                        EventBus.getDefault().post(new OnWebSocketErrorEB(true, key));
                        reconnectHandler.removeMessages(2);
                        if (!reconnectHandler.hasMessages(1) && !client.isClosed()) {
                            reconnectHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onMessage(String message) {
                        LogUtils.debug("socket " + key + " service   onMessage " + message);
                        // Text frames are handed whole to WebSocketDispatcher; binary frames below
                        // are only logged.
                        WebSocketDispatcher.dispatchMessage(message);
                    }

                    @Override
                    public void onMessage(ByteBuffer bytes) {
                        LogUtils.debug("socket " + key + " service bytebuffer bytes");
                    }

                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        LogUtils.debug("socket " + key + " service   onOpen");
                        connecting = false;
                        // A successful open ends the retry loop and restarts the ping timer at 500
                        // s (1000 * 500 ms).
                        reconnectHandler.removeMessages(1);
                        reconnectHandler.removeMessages(2);
                        reconnectHandler.sendEmptyMessageDelayed(2, 1000 * 500);
                        // Fire this event
                        EventBus.getDefault().post(new OnWebSocketOpenedEB(true, key));
                        // Subscribing on every open means each reconnect sends the subscribe
                        // message again.
                        subscribeIfLoggedIn(key);
                    }

                    @Override
                    public void onWebsocketPing(WebSocket request, Framedata response) {
                        // Only defers to the library, which answers a ping with a pong.
                        super.onWebsocketPing(request, response);
                    }
                };
                // The value is in seconds: the library checks the connection every 30 s and closes
                // it when nothing is heard in time, which leads to onClose and the retry loop.
                client.setConnectionLostTimeout(30);
                client.connect();
            } catch (Exception e) {

            }
        }

        @Subscribe
        public void sendWebSocketMessage(WebSocketSendMessageEB webSocketSendMessageEB) {
            // A message is sent only when the socket is open, the event is marked changed and
            // carries a bean, and the network is up. Anything else is dropped, not queued.
            if (client != null && client.isOpen() && webSocketSendMessageEB != null && webSocketSendMessageEB.isChange() && webSocketSendMessageEB.getMessageBean() != null) {
                if (NavigationUtils.isNetworkAvailable(MyApp.getInstance())) {
                    String message = CommonUtils.toJson(webSocketSendMessageEB.getMessageBean());
                    LogUtils.debug("socket " + key + " service 给服务器发送消息：" + message);
                    client.send(message);
                    // Outgoing traffic restarts the 500 s ping timer, so pings go out only after
                    // that long without any sends.
                    reconnectHandler.removeMessages(2);
                    reconnectHandler.sendEmptyMessageDelayed(2, 1000 * 500);
                }
            }
        }

        static class ReconnectHandler extends Handler {
            /**
             * A soft reference lets the owner be collected; once it is cleared, neither message is
             * posted again and both loops stop.
             */
            private SoftReference<SocketConnection> owner;

            ReconnectHandler(SocketConnection connection, Looper looper) {
                super(looper);
                owner = new SoftReference<SocketConnection>(connection);
            }

            @Override
            public void handleMessage(Message message) {
                SocketConnection connection = owner.get();
                int what = message.what;
                // Message 1 retries every 5000 ms but stops re-posting while the network is
                // unavailable; onNetWorkConnected later restarts it.
                if (1 == what) {
                    if (connection != null && NavigationUtils.isNetworkAvailable(MyApp.getInstance())) {
                        connection.reconnect();
                        sendEmptyMessageDelayed(1, 5000);
                    }
                } else if (2 == what) {
                    if (connection != null) {
                        if (connection.client.isOpen()) {
                            // 连接成功，发送 ping 过去
                            connection.client.sendPing();
                        }
                        sendEmptyMessageDelayed(2, 1000 * 500);
                    }
                }
            }
        }
    }
}
