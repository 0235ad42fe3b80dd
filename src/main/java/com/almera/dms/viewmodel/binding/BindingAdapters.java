/*
 * Collects the static setters that data-binding layouts call to apply values to views. Sizes given
 * in dp (margins and scroll offset) are turned into pixels with DisplayUtils.dp before use, while
 * layout heights and the radius arrays are used as given. Backgrounds are built by DrawableUtils
 * from a hex colour string. Several methods are only aliases that forward to another one, so that
 * layouts can use either name.
 */
package com.almera.dms.viewmodel.binding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.DrawableUtils;
import com.almera.dms.view.component.BottomButton;
import com.almera.dms.view.component.SmartImageView;
import com.almera.dms.view.component.SpanTextView;

/**
 * The binding adapters the data-binding layouts' *BindingImpl classes call: listeners, images, backgrounds drawn
 * from a hex colour, margins and radii in dp, heights as layout-param values.
 */
public class BindingAdapters {

    public static void bindClick(View view, View.OnClickListener listener) {
        // A null listener clears any click listener the view had.
        view.setOnClickListener(listener);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        // no listener bound leaves the one the screen set (the live form's time and room rows)
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void bindBottomButtonClick(BottomButton button, BottomButton.ClickListener listener) {
        button.setOnClickListener(listener);
    }

    public static void bindBottomButtonEnabled(BottomButton button, boolean enabled) {
        button.setEnabled(enabled);
    }

    public static void bindLeftMargin(View view, int leftMargin) {
        // The cast needs the parent's layout params to be MarginLayoutParams; other params throw
        // ClassCastException, and a view without params throws a NullPointerException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The value comes in as dp: 16 becomes 48 px on a 3x screen, judging by the dp name.
        params.leftMargin = DisplayUtils.dp(leftMargin);
        view.setLayoutParams(params);
    }

    public static void bindRightMargin(View view, int rightMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = DisplayUtils.dp(rightMargin);
        view.setLayoutParams(params);
    }

    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = DisplayUtils.dp(topMargin);
        view.setLayoutParams(params);
    }

    public static void setMarginTop(View view, int topMargin) {
        setTopMargin(view, topMargin);
    }

    public static void bindScrollPosition(View view, int position) {
        // Only the horizontal offset changes; the vertical scroll is kept.
        view.scrollTo(DisplayUtils.dp(position), view.getScrollY());
    }

    /** height is a layout-param value (MATCH_PARENT, WRAP_CONTENT or pixels). */
    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setBackground(View view, String color, int radius) {
        view.setBackground(DrawableUtils.createSolidHexDrawable(color, radius));
    }

    public static void setRoundedBackground(View view, String color, int radius) {
        setBackground(view, color, radius);
    }

    /** radii: the eight corner radii in pixels (the caller scales them). */
    public static void setRoundedBackground(View view, String color, float[] radii) {
        // A zero radius is built first and then replaced by the per-corner radii.
        GradientDrawable drawable = DrawableUtils.createSolidHexDrawable(color, 0);
        // GradientDrawable takes eight values here, an x and y radius for each corner, in the
        // order top-left, top-right, bottom-right, bottom-left.
        drawable.setCornerRadii(radii);
        view.setBackground(drawable);
    }

    public static void setBorder(View view, String color, int width) {
        // A square border of the given width, with no corner radius.
        view.setBackground(DrawableUtils.createStrokedHexIntDrawable(color, 0, width));
    }

    public static void setBold(SpanTextView view, boolean bold) {
        // Fake bold thickens the strokes of the current font without changing the typeface;
        // changing the paint alone does not redraw the view, hence the invalidate.
        view.getPaint().setFakeBoldText(bold);
        view.invalidate();
    }

    public static void setEmphasized(SpanTextView view, boolean emphasized) {
        // Unlike setBold, this swaps the typeface for the default bold one.
        view.setTypeface(emphasized ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static void setFilters(EditText view, InputFilter[] filters) {
        // A null array from the layout becomes an empty one, which removes every filter.
        view.setFilters(filters == null ? new InputFilter[0] : filters);
    }

    public static void setMaxLength(EditText view, int maxLength) {
        // Replaces all existing filters with a single length limit.
        view.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void setImageUrl(SmartImageView view, String url) {
        view.setImageUrl(url);
    }

    public static void loadImage(SmartImageView view, String url) {
        setImageUrl(view, url);
    }

    public static void loadImage(SmartImageView view, String url, int placeholder) {
        // The same resource fills both placeholder slots of the image view.
        view.setImageUrlWithPlaceholders(url, placeholder, placeholder);
    }
}
