package com.almera.dms.utils;

import android.text.TextUtils;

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
}
