/*
 * Adjusts the window's status bar: its colour, whether its icons are dark, full-screen layout
 * under a transparent bar, and use of the display cutout. The colour setters all go through
 * setStatusBarColorInternal, and getStatusBarHeight and hasNotch let a screen measure what it lays
 * out under.
 */
package com.almera.dms.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.almera.dms.MyApp;

/**
 * Tints the status bar of a screen.
 */
public final class StatusBarUtil {

    /**
     * Sets the bar colour; with lightStatusBar the icons turn dark so they stay readable on a light bar.
     */
    public static void setStatusBarColorInternal(Activity activity, int color, boolean lightStatusBar) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // and a translucent-status flag would override the chosen colour, so it is cleared first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        // The light-status-bar flag exists from Android M, so older devices only get the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Read-modify-write, so only the light-bar bit changes and the other visibility flags
            // the screen has set are kept.
            int flags = decor.getSystemUiVisibility();
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Lays the screen out under a transparent status bar (full-screen pages such as the share sheets and posters).
     */
    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // Replaces all visibility flags with these two, so a dark-icon flag set earlier by
        // setStatusBarColorInternal is dropped.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Lets the content use the display cutout area (Android P and later).
     */
    public static void enableNotchDisplay(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * A light bar with dark icons, in the screen's background white.
     */
    public static void setLightStatusBar(Activity activity) {
        setStatusBarColorInternal(activity, Color.WHITE, true);
    }

    /**
     * The status bar's height in pixels (the system's status_bar_height), 0 where the system has none.
     */
    public static int getStatusBarHeight() {
        Resources resources = MyApp.getInstance().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, which gives the 0 result.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Tints the bar; icons turn dark on a light or transparent colour.
     */
    public static void setStatusBarColorCompat(Activity activity, int color) {
        if (activity != null) {
            // Transparent is tested on its own because its RGB is black, whose luminance of 0
            // would otherwise give light icons; white has luminance 1 and gets dark icons, black
            // gets light ones.
            setStatusBarColorInternal(activity, color, color == Color.TRANSPARENT || Color.luminance(color) > 0.5f);
        }
    }

    /**
     * Whether the screen has a cutout (notch) at the activity's window.
     */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Root window insets are null until the decor view is attached, so before that this
        // returns false even on a notched device.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
