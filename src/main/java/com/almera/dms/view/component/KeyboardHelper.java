/*
 * attach adds a global layout listener to the activity's content view. On each layout pass it
 * compares the window's visible bottom with the root height and calls the listener only when the
 * shown state flips. Each call to attach or register adds another listener, and they all share
 * keyboardShown.
 */
package com.almera.dms.view.component;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the content is cut by
 * more than a quarter of its height the keyboard counts as shown. The listener hears each change.
 */
public class KeyboardHelper {

    private OnKeyboardChangeListener onKeyboardChangeListener;
    /**
     * Starts as false, so a first layout with the keyboard closed reports nothing.
     */
    private boolean keyboardShown;

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean isShow);
    }

    public void attach(Activity activity) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int height = content.getRootView().getHeight();
                // Example: root height 2000 and visible bottom 1200 leave 800 hidden, which is
                // more than 500, so the keyboard counts as shown. A 100px bar would not count.
                boolean shown = height - visible.bottom > height / 4;
                // Only changes are reported, so repeated layouts with the keyboard open give a
                // single call.
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    if (onKeyboardChangeListener != null) {
                        onKeyboardChangeListener.onKeyboardChanged(shown);
                    }
                }
            }
        });
    }

    /** The same as {@link #attach(Activity)}, the name the supply-chain screens use. */
    public void register(Activity activity) {
        attach(activity);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener onKeyboardChangeListener) {
        this.onKeyboardChangeListener = onKeyboardChangeListener;
    }
}
