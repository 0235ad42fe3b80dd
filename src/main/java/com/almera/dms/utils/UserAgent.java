/*
 * Builds the User-Agent string from the app name and the device, for example AppName/2.28 (Android
 * release; model).
 */
package com.almera.dms.utils;

import android.os.Build;

import com.almera.dms.DmsConstants;

/**
 * The User-Agent the app sends with its requests: app name and version, then the device.
 */
public final class UserAgent {
    private static final UserAgent INSTANCE = new UserAgent();

    public static UserAgent getInstance() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        // Built fresh on each call, so an app name that changes in the accessor is picked up.
        return DmsConstants.accessor.getAppName() + "/2.28 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
