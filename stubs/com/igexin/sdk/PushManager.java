// Stand-in for the Getui push SDK (not served by Maven Central): no push connection; keeps a local client id.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device-side push entry point. This stand-in connects to nothing and delivers no messages.
 * initialize generates a client id once per installation (kept in SharedPreferences) and
 * getClientid returns it; before initialize it returns null, like the real SDK before it has
 * registered.
 */
public final class PushManager {
    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();

    private IUserLoggerInterface logger;
    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null && context != null) {
            SharedPreferences prefs = context.getApplicationContext() != null
                    ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_CLIENT_ID, null);
            if (stored == null) {
                stored = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_CLIENT_ID, stored).apply();
            }
            clientId = stored;
        }
        log("initialize: clientid = " + clientId);
    }

    /** The client id once initialize has run, otherwise null. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** Records nothing remotely; logs the receipt and reports success. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        log("sendFeedbackMessage: taskid = " + taskId + ", messageid = " + messageId + ", actionid = " + actionId);
        return true;
    }

    private void log(String message) {
        IUserLoggerInterface current;
        synchronized (this) {
            current = logger;
        }
        if (current != null) {
            current.log(message);
        }
    }
}
