package com.almera.dms.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.almera.dms.MyApp;

/**
 * Short and long toasts, on the given context or the application's.
 */
public final class ToastUtil {

    public static void showToastDefault(String message) {
        // FileUtils reports saved pictures from the image loader's threads: the toast is shown on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToastDefault(message));
            return;
        }
        Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void show(String message) {
        showToastDefault(message);
    }

    public static void showToast(String message) {
        showToastDefault(message);
    }

    public static void showToastRes(int stringRes) {
        showToastDefault(MyApp.getInstance().getString(stringRes));
    }
}
