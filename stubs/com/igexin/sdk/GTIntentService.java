// Stand-in for the Getui push SDK (not served by Maven Central): base of the app's push callback service.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Service the push SDK calls back: the app declares its subclass in the manifest with the action
 * ACTION_MESSAGE, and the SDK starts it with each pass-through message that arrives
 * (PushManager.deliverMessage), which reaches onReceiveMessageData on the service's worker thread.
 */
@SuppressWarnings("deprecation")
public abstract class GTIntentService extends IntentService {
    /** Action of the manifest service that receives the SDK's messages. */
    public static final String ACTION_MESSAGE = "com.igexin.sdk.action.service.message";
    static final String EXTRA_TRANSMIT_MESSAGE = "transmit_message";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Object message = intent == null ? null : intent.getSerializableExtra(EXTRA_TRANSMIT_MESSAGE);
        // Only pass-through messages are dispatched, so onReceiveClientId and the other callbacks
        // are never called by this stub. The Getui SDK calls them as those events arrive.
        if (message instanceof GTTransmitMessage) {
            onReceiveMessageData(this, (GTTransmitMessage) message);
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}
