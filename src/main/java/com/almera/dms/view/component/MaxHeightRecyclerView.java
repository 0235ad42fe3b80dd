/*
 * A RecyclerView whose height is estimated from its first child and capped at the screen height
 * minus toPx(324).
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.utils.DisplayUtils;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight = 300;

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxHeight = DisplayUtils.dimens.getScreenHeight() - DisplayUtils.dimens.toPx(324);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (getChildCount() > 0) {
            // Estimate the total height from the first child and cap it at maxHeight
            View child = getChildAt(0);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // All rows are assumed to be as tall as the first. For example, 5 items with a 100px
            // child, no padding and 10px margins give 5 × 120 = 600, which becomes 500 if
            // maxHeight is 500.
            setMeasuredDimension(widthSpec, Math.min(getAdapter().getItemCount() *(child.getMeasuredHeight() +
                    getPaddingTop() + getPaddingBottom() + params.topMargin + params.bottomMargin), maxHeight));
        }
    }
}
