package com.almera.dms.utils;

import android.util.Log;

public final class LogUtils {

    public static void logDebug(Object content, Object... args) {
        printLog(Log.DEBUG, null, content, args);
    }

    public static void logError(Object content, Object... args) {
        printLog(Log.ERROR, null, content, args);
    }

    public static void logException(Throwable throwable) {
        printLog(Log.ERROR, throwable, null);
    }

    public static void logInfo(Object content, Object... args) {
        printLog(Log.INFO, null, content, args);
    }

    // Output is disabled: this method does nothing.
    private static void printLog(int level, Throwable throwable, Object content, Object... args) {
    }


}
