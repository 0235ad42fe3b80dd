package com.almera.dms.utils

import com.almera.dms.MyApp

/**
 * Converts dp to pixels on the screen's density. Callers reach it as `DisplayUtils.x()` and through the
 * alias fields below.
 */
object DisplayUtils {
    @JvmField
    val dimens = DisplayUtils

    private val density: Float
        get() = MyApp.getInstance().resources.displayMetrics.density

    @JvmStatic
    fun toPx(dp: Int): Int = Math.round(dp * density)
}
