/*
 * A ScrollView that forwards every scroll position change to one optional OnScrollChangedListener.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ExpandScrollView extends ScrollView {

    /**
     * 接收外部的回调接口
     */
    private OnScrollChangedListener mOnScrollChangedListener;

    public ExpandScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExpandScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The parent class handles the change first, then the listener gets the new and previous
        // offsets; with no listener set only ScrollView handles it.
        super.onScrollChanged(x, y, oldX, oldY);
        // 回调
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(x, y, oldX, oldY);
        }
    }

    /**
     * 注册一个回调函数
     */
    public void setOnScrollChangedListener(OnScrollChangedListener ls) {
        // Only one listener is held; a later call replaces it, and null stops the callbacks.
        this.mOnScrollChangedListener = ls;
    }

    /**
     * 对外公布的回调接口
     */
    public interface OnScrollChangedListener {
        public void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
