/*
 * Shows toasts. The default and gravity variants always use the application context and move
 * themselves onto the main thread, while showLongToast uses the caller's context on the caller's
 * thread. The remaining methods are aliases for the default short bottom toast.
 */
package com.almera.dms.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.almera.dms.MyApp;

/**
 * Short and long toasts, on the given context or the application's.
 */
public final class ToastUtil {

    public static void showToastDefault(String message) {
        showGravityToast(message, Gravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    /**
     * A long toast on the application context.
     */
    public static void showLongToastDefault(String message) {
        showLongToast(MyApp.getInstance(), message);
    }

    public static void showLongToast(Context context, String message) {
        // Unlike showGravityToast this does not switch threads, so it must be called on a thread
        // with a looper.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * A toast placed by gravity (e.g. Gravity.CENTER), shown on the main thread.
     */
    public static void showLongGravityToast(String message, int gravity) {
        showGravityToast(message, gravity, Toast.LENGTH_LONG);
    }

    public static void showShortGravityToast(String message, int gravity) {
        showGravityToast(message, gravity, Toast.LENGTH_SHORT);
    }

    private static void showGravityToast(String message, int gravity, int duration) {
        // FileUtils reports saved pictures from the image loader's threads: the toast is shown on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted lambda runs on the main looper, where the check passes and the toast is
            // shown.
            new Handler(Looper.getMainLooper()).post(() -> showGravityToast(message, gravity, duration));
            return;
        }
        Toast toast = Toast.makeText(MyApp.getInstance(), message, duration);
        // Bottom keeps the system's default placement and offset; any other gravity is applied
        // with zero offsets.
        if (gravity != Gravity.BOTTOM) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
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
