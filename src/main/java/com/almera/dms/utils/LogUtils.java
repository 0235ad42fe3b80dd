/*
 * Logging facade whose public methods all funnel into printLog with an android.util.Log level, the
 * message object, its format arguments and, for logException, the throwable.
 */
package com.almera.dms.utils;

import android.util.Log;

public final class LogUtils {

    /**
     * Passing args on forwards the same varargs array instead of wrapping it in a new one.
     */
    public static void logDebug(Object content, Object... args) {
        printLog(Log.DEBUG, null, content, args);
    }

    public static void logError(Object content, Object... args) {
        printLog(Log.ERROR, null, content, args);
    }

    /**
     * Passes null content, so only the throwable carries information.
     */
    public static void logException(Throwable throwable) {
        printLog(Log.ERROR, throwable, null);
    }

    public static void logInfo(Object content, Object... args) {
        printLog(Log.INFO, null, content, args);
    }

    // The forms the callers use; each goes to the level its name says.
    public static void log(Object content, Object... args) {
        logDebug(content, args);
    }

    public static void d(Object content, Object... args) {
        logDebug(content, args);
    }

    public static void debug(Object content, Object... args) {
        logDebug(content, args);
    }

    /**
     * verbose, like log, d, debug, print and logMessage, forwards to logDebug and so reaches
     * printLog at Log.DEBUG, not Log.VERBOSE.
     */
    public static void verbose(Object content, Object... args) {
        logDebug(content, args);
    }

    public static void print(Object content, Object... args) {
        logDebug(content, args);
    }

    public static void logMessage(Object content, Object... args) {
        logDebug(content, args);
    }

    public static void info(Object content, Object... args) {
        logInfo(content, args);
    }

    public static void error(Object content, Object... args) {
        logError(content, args);
    }

    // Output is disabled: this method does nothing.
    private static void printLog(int level, Throwable throwable, Object content, Object... args) {
    }


}
