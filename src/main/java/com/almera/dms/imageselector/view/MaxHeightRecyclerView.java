/*
 * A RecyclerView whose height can be capped through a layout attribute. Each constructor reads the
 * cap once, and onMeasure replaces the height spec from the parent with an AT_MOST spec of that
 * size whenever the cap is positive.
 */
package com.almera.dms.imageselector.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.R;

/**
 * 可限制最大高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyledAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyledAttributes(context, attrs);
    }

    /**
     * 获取自定义属性
     */
    private void applyStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the first attribute of the MaxHeightRecyclerView styleable. If it is absent,
        // the current field value 0 is kept, which leaves the cap off. Negative results such as
        // those for match_parent or wrap_content also leave it off.
        this.maxHeight = typedArray.getLayoutDimension(0, maxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Example: with maxHeight 300px the list measures at most 300px tall, because the incoming
        // heightSpec is replaced entirely.
        int height = (maxHeight > 0) ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, height);
    }
}
