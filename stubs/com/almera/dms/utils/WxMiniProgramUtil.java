// Stand-in for the app's WeChat mini-program helper: WeChat (a host) is not here, so opening the sales sign-up
// page is recorded and answered as the mini program answers a finished sign-up.
package com.almera.dms.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.almera.dms.model.eventbus.OnOpenMiniProgramResultEB;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * openSalesAuthPage opens the campaign sign-up page of the mini program with the shop and campaign; its return to
 * the app comes on the main thread as an OnOpenMiniProgramResultEB. opened holds the arguments of each opening.
 */
public class WxMiniProgramUtil {
    public static final List<List<String>> opened = new ArrayList<>();

    public static void openSalesAuthPage(Activity activity, String mallId, String shopName, String loginName, String activityId,
            String name, String beginTime, String endTime, String applyMoney) {
        opened.add(Arrays.asList(mallId, shopName, loginName, activityId, name, beginTime, endTime, applyMoney));
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new OnOpenMiniProgramResultEB(true)));
    }
}
