/*
 * An ImageView that is made square by measuring it with the width spec in both directions, for use
 * in grid or list cells.
 */
package com.almera.dms.imageselector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 宽高相等的ImageView，用于设置在RecyclerView或GirdView的item
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec bounds the height by the same rule as the
        // width, so an EXACTLY 120px width gives 120 by 120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);  // 使得高和宽相等
    }

}
