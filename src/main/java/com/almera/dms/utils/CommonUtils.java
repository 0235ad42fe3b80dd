package com.almera.dms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.Map;

/**
 * Empty checks shared by the screens and beans.
 */
public final class CommonUtils {

    public static boolean isEmptyString(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmptyString(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Not empty and not the text "null" (what a null value becomes when it is put into a route's query).
     */
    public static boolean isNotEmptyAndNotNull(String s) {
        return !TextUtils.isEmpty(s) && !"null".equals(s);
    }

    public static boolean isNotEmptyCharSequence(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * True for a missing amount or one that reads as zero ("0", "0.00"); text that is no number is not zero.
     */
    public static boolean isZeroAmount(String amount) {
        if (isEmptyString(amount)) {
            return true;
        }
        try {
            return Double.parseDouble(amount) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Opens the dialer with the number, for the user to place the call.
     */
    public static void callPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static boolean isNetworkAvailable(Context context) {
        return NavigationUtils.isNetworkAvailable(context);
    }

    /**
     * Whether the active network is a connected Wi-Fi one (the live room warns about mobile data otherwise).
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Letters and digits only (an express number).
     */
    public static boolean isAlphanumeric(CharSequence text) {
        return text.toString().matches("[A-Za-z0-9]*");
    }

    /**
     * Letters, digits and Chinese characters only (a remark or a name).
     */
    public static boolean isAlphanumericChinese(CharSequence text) {
        return text.toString().matches("[A-Za-z0-9\\u4e00-\\u9fa5]*");
    }

    /**
     * Digits only, at least one (a phone number or an SMS code).
     */
    public static boolean isDigits(CharSequence text) {
        return text.toString().matches("[0-9]+");
    }

    /**
     * The form of a resident ID card number: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean isIdCard(CharSequence text) {
        return text.toString().matches("[0-9]{15}|[0-9]{17}[0-9Xx]");
    }

    /**
     * Holds a character that is no letter, digit or Chinese character (e.g. a symbol in a name).
     */
    public static boolean containsSpecialChar(CharSequence text) {
        return !isAlphanumericChinese(text);
    }

    /**
     * Printable ASCII only: letters, digits and symbols, no spaces (an order id, typed or scanned).
     */
    public static boolean isAsciiSymbolsText(CharSequence text) {
        return text.toString().matches("[\\x21-\\x7E]*");
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(List<?> list) {
        return !isListEmpty(list);
    }

    public static boolean isListNotEmptyRaw(List list) {
        return !isListEmpty(list);
    }

    public static boolean isListEmptyRaw(List list) {
        return isListEmpty(list);
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isArrayNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        return CommonUtils2.fromJson(jsonStr, clazz);
    }

    /**
     * Tells why a permission is needed, with a way to the app's system settings to grant it.
     */
    public static void showGoToSettingsDialog(Activity activity, int icon, String message) {
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }
}
