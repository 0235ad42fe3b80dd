package com.almera.dms.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status bar of a screen.
 */
public final class StatusBarUtil {

    /**
     * Sets the bar colour; with lightStatusBar the icons turn dark so they stay readable on a light bar.
     */
    public static void setStatusBarColorInternal(Activity activity, int color, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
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
     * A light bar with dark icons, in the screen's background white.
     */
    /** The status bar's height in pixels (0 when the system has none). */
    public static int getStatusBarHeight() {
        android.content.res.Resources resources = com.almera.dms.MyApp.getInstance().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setLightStatusBar(Activity activity) {
        setStatusBarColorInternal(activity, Color.WHITE, true);
    }

    /**
     * Tints the bar; icons turn dark on a light or transparent colour.
     */
    public static void setStatusBarColorCompat(Activity activity, int color) {
        if (activity != null) {
            setStatusBarColorInternal(activity, color, color == Color.TRANSPARENT || Color.luminance(color) > 0.5f);
        }
    }
}
