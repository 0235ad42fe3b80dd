// Stand-in for the app's WeChat sign-in helper: the WeChat app (a host) is not here, so the request is answered as
// WeChat answers an approved sign-in.
package com.almera.dms.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.almera.dms.model.eventbus.WeichatAuthResultEB;

import org.greenrobot.eventbus.EventBus;

/**
 * sendWxAuthRequest asks WeChat to sign the user in; the approval comes back on the main thread as a
 * WeichatAuthResultEB whose resp.code is the authorisation code the backend exchanges for the account.
 */
public class WxAuthUtil {
    private static int requests;

    public static void sendWxAuthRequest(Activity activity) {
        final WeichatAuthResultEB.Resp resp = new WeichatAuthResultEB.Resp();
        resp.code = "auth" + (++requests);
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new WeichatAuthResultEB(true, resp)));
    }
}
