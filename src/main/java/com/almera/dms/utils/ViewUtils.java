/*
 * Small view helpers: moving a view to a new parent and changing only its top padding.
 */
package com.almera.dms.utils;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    /**
     * Detaches the view from its parent, if it has one, so it can be added elsewhere.
     */
    public static void removeFromParent(View view) {
        // A null view, a view without a parent, or a root view whose parent is not a ViewGroup is
        // left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Replaces the view's top padding, keeping the other three sides.
     */
    public static void setTopPadding(View view, int top) {
        // The view must not be null.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
