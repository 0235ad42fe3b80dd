// Stand-in for the Getui push SDK (not served by Maven Central): no push connection; keeps a local client id and hands messages to the app.
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.List;
import java.util.UUID;

/**
 * Device-side push entry point. This stand-in connects to nothing: a pass-through message reaches
 * the app only through deliverMessage (a test stands for the push server). initialize generates a
 * client id once per installation (kept in SharedPreferences) and getClientid returns it; before
 * initialize it returns null, like the real SDK before it has registered.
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
                // The id is 32 hex characters made locally from a random UUID. The Getui SDK gets
                // its client id from its server when it registers.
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

    /**
     * A pass-through message arrives, as from the push server: it goes to the app's GTIntentService
     * (the manifest service with GTIntentService.ACTION_MESSAGE), started with the message. False
     * when the app declares no such service.
     */
    public boolean deliverMessage(Context context, GTTransmitMessage message) {
        Intent intent = new Intent(GTIntentService.ACTION_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            log("deliverMessage: no service for " + GTIntentService.ACTION_MESSAGE);
            return false;
        }
        intent.setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name));
        intent.putExtra(GTIntentService.EXTRA_TRANSMIT_MESSAGE, message);
        log("deliverMessage: taskid = " + message.getTaskId() + ", messageid = " + message.getMessageId());
        return context.startService(intent) != null;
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
