/*
 * Throttles taps with one app-wide timestamp shared by every caller, so a tap anywhere within a
 * second of the last accepted one is refused.
 */
package com.almera.dms.utils;

/**
 * Drops a second tap that follows the last accepted one too soon, so one tap doesn't start an action twice.
 */
public final class ClickUtil {
    private static final long MIN_INTERVAL = 1000;
    /**
     * Starts at 0, so the first tap is always accepted.
     */
    private static long lastClick;

    /**
     * True for a tap at least a second after the last accepted one (which it then becomes).
     */
    public static synchronized boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - lastClick < MIN_INTERVAL) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
