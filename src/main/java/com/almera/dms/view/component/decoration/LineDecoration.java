/*
 * Gives every item the same fixed offsets on all four sides and paints the gap below each item
 * with one Paint. The four-argument constructor makes that paint transparent, so that form only
 * adds spacing.
 */
package com.almera.dms.view.component.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 *      线间距
 */
public class LineDecoration extends RecyclerView.ItemDecoration {
    private int left = 0,top = 0,right = 0,bottom = 0;
    private Paint paint ;

    public LineDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
    }

    public LineDecoration(int color, int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same offsets apply to every item, including the first and last.
        outRect.top = top;
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        // Rectangles span the list's width inside its left and right padding.
        int rnRight = parent.getPaddingLeft();
        int rnLeft = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the child count, so the last attached child gets no rectangle, though
        // its offsets still apply.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            // The rectangle starts at the child's bottom and is as tall as the bottom offset.
            c.drawRect(rnRight,
                    child.getBottom(),
                    rnLeft,
                    child.getBottom() + bottom,
                    paint);
        }
    }

    /**
     * Nothing is drawn over the items.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
