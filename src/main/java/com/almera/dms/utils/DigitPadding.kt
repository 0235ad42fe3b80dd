/*
 * Pads a Long from 0 to 9 with a leading zero; negatives and larger values are returned unchanged.
 */
package com.almera.dms.utils

/**
 * 小于10的补0
 */
class DigitPadding {
    companion object {
        fun pad(l: Long): String {
            return if (0 <= l && 9 >= l) {
                "0$l"
            } else {
                l.toString()
            }
        }
    }
}
