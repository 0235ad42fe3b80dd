/*
 * Converts density-independent sizes to pixels and back, and reads the screen's pixel size. Every
 * call reads the application's display metrics through MyApp.getInstance(), so nothing is cached
 * and each result uses the density of that moment. The many dp and px methods all lead to toPx for
 * whole dp and dpToPxFloat for fractions, and both round to the nearest pixel.
 */
package com.almera.dms.utils

import android.content.Context
import com.almera.dms.MyApp

/**
 * Converts dp to pixels on the screen's density and tells the screen's size. Callers reach it as
 * `DisplayUtils.x()` and through the alias fields below (`dimens`, `Dimens`, `Companion`).
 */
object DisplayUtils {
    /**
     * These fields hold the object itself, so Java code written as DisplayUtils.dimens.x() or
     * DisplayUtils.Companion.x() reaches the same methods.
     */
    @JvmField
    val dimens = DisplayUtils

    @JvmField
    val Dimens = DisplayUtils

    @JvmField
    val Companion = DisplayUtils

    /**
     * Read on every access instead of stored, so the object holds no state of its own.
     */
    private val density: Float
        get() = MyApp.getInstance().resources.displayMetrics.density

    /**
     * Math.round rounds half up: at density 1.5, 3 dp is 4.5 and becomes 5 px.
     */
    @JvmStatic
    fun toPx(dp: Int): Int = Math.round(dp * density)

    @JvmStatic
    fun dp(dp: Int): Int = toPx(dp)

    @JvmStatic
    fun dp(dp: Float): Int = dpToPxFloat(dp)

    /**
     * scaledDensity also follows the user's font-size setting, and the result stays an unrounded
     * Float, unlike the dp methods.
     */
    fun sp(sp: Float): Float = sp * MyApp.getInstance().resources.displayMetrics.scaledDensity

    fun spToPx(sp: Float): Float = sp(sp)

    @JvmStatic
    fun dp2px(dp: Int): Int = toPx(dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPxFloat(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = toPx(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = dpToPxFloat(dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = toPx(dp)

    /**
     * At density 2.75, 0.5 dp is 1.375 and rounds to 1 px.
     */
    @JvmStatic
    fun dpToPxFloat(dp: Float): Int = Math.round(dp * density)

    @JvmStatic
    fun dpToPxFromFloat(dp: Float): Int = dpToPxFloat(dp)

    @JvmStatic
    fun dpFloatToPx(dp: Float): Int = dpToPxFloat(dp)

    @JvmStatic
    fun dp2pxFloat(dp: Float): Int = dpToPxFloat(dp)

    @JvmStatic
    fun toPxFloat(dp: Float): Int = dpToPxFloat(dp)

    /** A size in px as dp (rounded). */
    @JvmStatic
    fun px2dp(px: Int): Int = Math.round(px / density)

    /** A size in dp as px, for fractions of a dp (hairlines). */
    @JvmStatic
    fun dpFloat(dp: Float): Int = dpToPxFloat(dp)

    @JvmStatic
    fun pxToDp(px: Int): Int = px2dp(px)

    /**
     * widthPixels and heightPixels are for the current orientation, so they swap when the device
     * turns.
     */
    @JvmStatic
    fun getScreenWidth(): Int = MyApp.getInstance().resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = MyApp.getInstance().resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getAppContext(): Context = MyApp.getInstance()
}
