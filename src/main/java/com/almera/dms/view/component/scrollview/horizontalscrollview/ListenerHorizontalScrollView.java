/*
 * Extends HorizontalScrollView to report raw scroll offsets and a coarse scroll state to two
 * optional listeners. Moving a finger reports TOUCH_SCROLL, and lifting it reports TOUCH_UP.
 * Lifting also posts a runnable that polls getScrollX every flingCheckDelay milliseconds. The
 * runnable reports FLING while the offset changes and IDLE once it is unchanged since the previous
 * poll. A new move cancels the pending poll. All callbacks run on the handler's thread.
 */
package com.almera.dms.view.component.scrollview.horizontalscrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.almera.dms.utils.LogUtils;

public class ListenerHorizontalScrollView extends HorizontalScrollView {
    // 记录Scroll最后的状态
    private int lastScrollX = -9999999;
    // 当前Scroll的状态
    private ScrollState scrollState = ScrollState.IDLE;
    // Fling状态检测延时
    private int flingCheckDelay = 50;
    protected OnScrollChangeListener scrollChangeListener;
    private OnScrollStateChangedListener scrollStateListener;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    private Handler handler;

    public ListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListenerHorizontalScrollView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        handler = new Handler();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollState = ScrollState.TOUCH_SCROLL;
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStateChanged(this, scrollState);
                }
                // Stops any polling left from an earlier release, because the finger is
                // controlling the scroll again.
                handler.removeCallbacks(flingChecker);
                break;
            case MotionEvent.ACTION_UP:
                scrollState = ScrollState.TOUCH_UP;
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStateChanged(this, scrollState);
                }
                // Starts polling at once; later polls are scheduled by the runnable itself.
                handler.post(flingChecker);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private Runnable flingChecker = new Runnable() {
        @Override
        public void run() {
            // lastScrollX is never reset after a stop. Example: release at offset 300 with
            // lastScrollX -9999999; the first poll differs, so it reports FLING and stores 300.
            // The next poll 50 ms later still reads 300 and reports IDLE.
            if (getScrollX() == lastScrollX) {
                LogUtils.log("停止滚动");
                scrollState = ScrollState.IDLE;
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStateChanged(ListenerHorizontalScrollView.this, scrollState);
                }
                handler.removeCallbacks(this);
                return;
            }
            LogUtils.log("Fling。。。。。");
            scrollState = ScrollState.FLING;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(ListenerHorizontalScrollView.this, scrollState);
            }
            lastScrollX = getScrollX();
            handler.postDelayed(this, flingCheckDelay);
        }
    };

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollListener) {
        this.scrollChangeListener = onScrollListener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
        this.scrollStateListener = onScrollStateChangedListener;
    }

    public enum ScrollState {
        IDLE, TOUCH_SCROLL, TOUCH_UP, FLING
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(View view, int l, int t, int oldl, int oldt);
    }

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(View view, ScrollState scrollState);
    }
}
