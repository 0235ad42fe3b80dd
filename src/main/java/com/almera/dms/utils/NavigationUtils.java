package com.almera.dms.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.almera.dms.DmsConstants;
import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.lzh.nonview.router.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Opens the app's routes and web pages, knows the server addresses (res/values/settings.xml), and is the sink for
 * request errors.
 */
public final class NavigationUtils {

    /**
     * A dms:// route opens its screen through the router; an http(s) address opens in the web page screen.
     */
    public static void openUrl(String url, Context context) {
        if (CommonUtils.isEmptyString(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            openWebPage(url, context);
        } else {
            Router.create(url).open(context);
        }
    }

    public static void openWebPage(String url, Context context) {
        Router.create(DmsConstants.accessor.getWebUrlPrefix() + encode(url)).open(context);
    }

    public static String getBaseUrl() {
        return MyApp.getInstance().getString(R.string.setting_base_url);
    }

    public static String getWebBaseUrl() {
        return MyApp.getInstance().getString(R.string.setting_web_base_url);
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A money text as shown: two decimals, or 0.00 when the value is missing or not a number.
     */
    public static String checkMoney(String money) {
        try {
            return formatMoney(Double.parseDouble(money));
        } catch (NumberFormatException | NullPointerException e) {
            return formatMoney(0);
        }
    }

    public static String formatMoney(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    public static String checkNotNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Shows the failure of a request to the user: the server's message, or a generic one for network errors.
     */
    public static void showError(Activity activity, Throwable error) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = error == null ? null : error.getMessage();
        ToastUtil.showLongToast(activity, CommonUtils.isNotEmptyString(message) ? message : "网络异常，请稍后重试");
    }

    public static void reportError(Throwable error) {
        LogUtils.logException(error);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Hooks every screen calls from onCreate and onBackPressed; nothing is tracked across screens here.
     */
    public static void onActivityCreated(Activity activity) {
    }

    public static void onActivityBackPressed(Activity activity) {
    }
}
