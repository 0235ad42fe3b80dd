package com.almera.dms.viewmodel.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.almera.dms.utils.DisplayUtils;

/**
 * The data-binding adapters that the *BindingImpl classes call. Margins and positions are in dp.
 */
public class BindingAdapters {

    /** The horizontal scroll part of a linked scroll view starts this far from the left. */
    public static void bindScrollPosition(View view, int position) {
        bindLeftMargin(view, position);
    }

    public static void bindLeftMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = DisplayUtils.dp2px(margin);
        view.setLayoutParams(params);
    }

    public static void bindRightMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = DisplayUtils.dp2px(margin);
        view.setLayoutParams(params);
    }
}
