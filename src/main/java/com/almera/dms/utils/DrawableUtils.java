/*
 * Builds GradientDrawable shapes from a colour and corner radius, plus state lists and tints, for
 * setting view backgrounds in code. Most variants convert dp to pixels through DisplayUtils.Dimens
 * before setting the radius and stroke width. Colour strings go through Color.parseColor, which
 * throws IllegalArgumentException for text it cannot parse, such as a hex value without its
 * leading '#'. The short-named methods delegate to createSolidHexDrawable or
 * createStrokedHexDrawable, so changing those two changes every alias.
 */
package com.almera.dms.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;

import com.almera.dms.MyApp;

import java.util.List;

public class DrawableUtils {

    /**
     * States are added in list order, and a StateListDrawable shows the first entry whose state
     * set matches the view, so specific sets such as {android.R.attr.state_pressed} must come
     * before a catch-all empty int[].
     */
    public static Drawable createStateListDrawable(List<? extends Pair<int[], ? extends Drawable>> drawables) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        for (int i = 0; i < drawables.size(); i++) {
            Pair<int[], ? extends Drawable> pair = drawables.get(i);
            stateListDrawable.addState(pair.first, pair.second);
        }
        return stateListDrawable;
    }

    /**
     * Delegates unchanged to createStateListDrawable.
     */
    public static Drawable stateListDrawable(List<? extends Pair<int[], ? extends Drawable>> drawables) {
        return createStateListDrawable(drawables);
    }

    /** A rectangle of the hex colour with round corners of radius dp. */
    public static GradientDrawable roundRect(String color, float radius) {
        return createSolidHexDrawable(color, radius);
    }

    /** An outline of the hex colour, radius and stroke in dp. */
    public static GradientDrawable strokeRoundRect(String color, float radius, float stroke) {
        return createStrokedHexDrawable(color, radius, stroke);
    }

    /** An outline of the hex colour, radius and stroke in dp. */
    public static GradientDrawable createStrokeDrawable(String color, float radius, float stroke) {
        return createStrokedHexDrawable(color, radius, stroke);
    }

    /** An outline of the hex colour, radius and stroke in dp. */
    public static GradientDrawable strokeRoundDrawable(String color, float radius, float stroke) {
        return createStrokedHexDrawable(color, radius, stroke);
    }

    /** A rectangle of the hex colour with round corners of radius dp. */
    public static GradientDrawable createSolidDrawable(String color, float radius) {
        return createSolidHexDrawable(color, radius);
    }

    /** An outline of the hex colour, radius and stroke in pixels. */
    public static GradientDrawable roundRectWithStroke(String color, int radius, int stroke) {
        // Radius and stroke are used as raw pixels, and no fill colour is set, so only the outline
        // gets the colour.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(stroke, Color.parseColor(color));
        return drawable;
    }

    /**
     * The int solid is already a colour value and becomes the stroke colour; radius and stroke are
     * whole dp converted with the int dpToPx.
     */
    public static GradientDrawable createStrokedDrawable(int solid, int radius, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtils.Dimens.dpToPx(radius));
        drawable.setStroke(DisplayUtils.Dimens.dpToPx(stroke), solid);
        return drawable;
    }

    public static GradientDrawable createStrokedHexDrawable(String color, float radius, float stroke) {
        GradientDrawable drawable = new GradientDrawable();
        // Float arguments allow fractional dp, such as 0.5 for a hairline stroke.
        drawable.setCornerRadius(DisplayUtils.Dimens.dpToPxFloat(radius));
        drawable.setStroke(DisplayUtils.Dimens.dpToPxFloat(stroke), Color.parseColor(color));
        return drawable;
    }

    /**
     * Takes an int radius converted with dpToPx but a float stroke converted with dpToPxFloat.
     */
    public static GradientDrawable createStrokedHexRadiusDrawable(String color, int radius, float stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtils.Dimens.dpToPx(radius));
        drawable.setStroke(DisplayUtils.Dimens.dpToPxFloat(stroke), Color.parseColor(color));
        return drawable;
    }

    /**
     * Both measurements are whole dp converted with the int dpToPx.
     */
    public static GradientDrawable createStrokedHexIntDrawable(String color, int radius, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtils.Dimens.dpToPx(radius));
        drawable.setStroke(DisplayUtils.Dimens.dpToPx(stroke), Color.parseColor(color));
        return drawable;
    }

    public static GradientDrawable createSolidResDrawable(@ColorRes int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        // Resolves the colour resource through the Resources of MyApp.getInstance(), so callers
        // pass no Context.
        drawable.setColor(MyApp.getInstance().getResources().getColor(color));
        drawable.setCornerRadius(DisplayUtils.Dimens.dpToPxFloat(radius));
        return drawable;
    }

    /**
     * Solid fill only, with no stroke; the radius is in dp.
     */
    public static GradientDrawable createSolidHexDrawable(String color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(DisplayUtils.Dimens.dpToPxFloat(radius));
        return drawable;
    }

    /** A rectangle of the hex colour with round corners, radius in pixels. */
    public static GradientDrawable createRoundDrawable(String color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable createSolidHexCornersDrawable(String color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        // setCornerRadii needs eight values, an x and y radius for each corner clockwise from
        // top-left. Entries beyond radii.length stay 0, so {8,8,8,8} rounds only the top corners,
        // and more than eight entries throws ArrayIndexOutOfBoundsException.
        float[] shapeRadii = new float[8];
        for (int i = 0; i < radii.length; i++) {
            shapeRadii[i] = DisplayUtils.Dimens.dpToPxFloat(radii[i]);
        }
        drawable.setCornerRadii(shapeRadii);
        return drawable;
    }

    public static Drawable tintDrawable(@NonNull Drawable drawable, int color) {
        // The tint is applied to the wrapper that DrawableCompat.wrap returns, so callers must use
        // the returned drawable rather than the one passed in.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, color);
        return wrapDrawable;
    }
}
