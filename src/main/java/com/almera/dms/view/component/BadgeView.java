/*
 * Draws white, centred badge text and attaches it over a target. setTargetView detaches the badge
 * from any old parent, then adds it to a FrameLayout target at its top-start corner, offset by the
 * margins stored through setBadgeMargin.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small count or dot laid over another view: setTargetView puts it into the target's frame, at the gravity and
 * margins set before.
 */
public class BadgeView extends AppCompatTextView {
    /**
     * Kept in pixels and read only in setTargetView, so margins set after attaching take effect on
     * the next setTargetView.
     */
    private int marginLeft;
    private int marginTop;

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setBadgeMargin(int left, int top) {
        marginLeft = left;
        marginTop = top;
    }

    /**
     * Shows the badge over the target: inside it when it is a frame, else nothing is attached.
     */
    public void setTargetView(View target) {
        // A view can have only one parent, and addView throws if it already has one. Detaching
        // first lets a badge move to a new target.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // When the target is not a FrameLayout, the badge stays detached and shows nowhere.
        if (target instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = marginLeft;
            params.topMargin = marginTop;
            ((FrameLayout) target).addView(this, params);
        }
    }
}
