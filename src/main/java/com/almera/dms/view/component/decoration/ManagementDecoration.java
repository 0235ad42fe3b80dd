/*
 * Reserves room for a divider drawable after each item and draws it there: below items when
 * orientation is LinearLayoutManager.VERTICAL, to their right otherwise. Vertical-list dividers
 * are inset 15dp from both sides and drawn only for the first six attached children.
 * Horizontal-list dividers run from 15dp down and are shortened by a screen-width-derived amount
 * when at most six children are attached. onDraw picks the path, and both draw methods reuse
 * bounds to hold each child's decorated rectangle.
 */
package com.almera.dms.view.component.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.utils.DisplayUtils;

public class ManagementDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private Drawable divider;
    private Rect bounds;

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top;
        int bottom;
        canvas.save();
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        int childCount = parent.getChildCount();
        // One third of the screen width after removing 100dp, e.g. a 1080 px screen at 3 px per dp
        // gives 260; with six or fewer children this is lifted off each line's bottom, with 10dp
        // added back.
        int width = (DisplayUtils.Dimens.getScreenWidth() - DisplayUtils.Dimens.dpToPx(100)) / 3;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Decorated bounds include the offset from getItemOffsets, so a divider of intrinsic
            // width ending at the right edge sits inside the reserved gap.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Adding the translation keeps the line with a child that is being animated.
            int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
            int left = right - divider.getIntrinsicWidth();
            if (childCount <= 6) {
                divider.setBounds(left, DisplayUtils.Dimens.dpToPx(15), right, bottom - width + DisplayUtils.Dimens.dpToPx(10));
            } else {
                divider.setBounds(left, DisplayUtils.Dimens.dpToPx(15), right, bottom - DisplayUtils.Dimens.dpToPx(15));
            }
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int left;
        int right;
        canvas.save();
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Only the first six attached children get a line; the index counts views on screen,
            // not adapter positions.
            if (i < 6) {
                View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, bounds);
                int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                int top = bottom - divider.getIntrinsicHeight();
                // Inset 15dp from the list's left edge and 15dp in from the right edge computed
                // above.
                divider.setBounds(DisplayUtils.Dimens.dpToPx(15), top, right - DisplayUtils.Dimens.dpToPx(15), bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a divider no space is reserved.
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Any orientation other than VERTICAL, including the field's default 0, which equals
            // HORIZONTAL, reserves space on the right.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The draw methods call into the layout manager and the divider, so nothing is drawn
        // until both are present.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        // Same orientation test as getItemOffsets, so lines are drawn on the side where space was
        // reserved.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
