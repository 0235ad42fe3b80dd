/*
 * Handles callbacks from the push SDK and turns pass-through payloads into local notifications.
 * onReceiveMessageData acknowledges each pass-through message, then decodes its payload as JSON
 * into a PushMsg. It picks the screen the notification opens: MainActivity when UserSession holds
 * a non-empty session, otherwise SplashActivity, both given the message's msg field. The
 * notification shows the message's title and desc and uses its sound command. Command results,
 * online state, client id and service pid are only logged, and the notification arrived and
 * clicked callbacks do nothing.
 */
package com.almera.dms.service;

import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.almera.dms.model.response.PushMsg;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NotificationUtils;
import com.almera.dms.view.activity.MainActivity;
import com.almera.dms.view.activity.SplashActivity;

import java.lang.reflect.Type;

public class GetuiIntentService extends GTIntentService {

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.debug("onReceiveCommandResult -> " + cmdMessage);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息的处理
        msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();

        // 第三方回执调用接口
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        if (payload == null) {
            LogUtils.info("receiver payload = null");
            return;
        }
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String data = new String(payload);
        LogUtils.verbose("onReceiveMessageData: " + data);
        Type pushMsgType = new TypeToken<PushMsg>() {
        }.getType();
        PushMsg pushMsg = CommonUtils.fromJsonType(data, pushMsgType);

        // If parsing yields null, no notification is shown and the method ends quietly.
        if (pushMsg == null) {
            return;
        }

        String notifyTitle = pushMsg.title;
        String notifyBody = pushMsg.desc;
        String soundCommand = pushMsg.soundCommand;

        Intent intentToGo;

        String user = UserSession.getSession();

        // A non-empty session string opens the main screen directly; any other value routes
        // through the splash screen.
        if (CommonUtils.isNotEmptyString(user)) {
            intentToGo = MainActivity.Companion.createIntent(context, pushMsg.msg);
            LogUtils.info("app is live!!!");
        } else {
            LogUtils.info("app is died!!!");
            intentToGo = SplashActivity.Companion.createIntent(context, pushMsg.msg);
        }

        LogUtils.info(pushMsg.toString());
        // The message's hash is the notification id; PushMsg keeps Object's hashCode, so each
        // message gets a notification of its own.
        NotificationUtils.showNotification(context, intentToGo, notifyTitle, notifyBody, pushMsg.hashCode(), soundCommand);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.debug("onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.info("onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.debug("onReceiveServicePid -> " + pid);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
