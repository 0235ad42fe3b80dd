/*
 * Turns a ListView into a list of swipeable rows. setAdapter wraps the caller's adapter so that
 * every row is built with a menu from the SwipeMenuCreator, and menu taps come back through
 * onItemClick. onTouchEvent picks the touched row on ACTION_DOWN and keeps it in mTouchView; a
 * clearly horizontal move then opens the row (leftward) or closes it (rightward) and cancels the
 * list's own handling of the gesture. The same mTouchView is the row that a menu tap closes
 * afterwards.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.almera.dms.view.adapter.SwipeMenuWrapperAdapter;

/**
 * A ListView whose rows open a menu of buttons when swiped to the left (the menu comes from the
 * SwipeMenuCreator); a tap on a button goes to the OnSwipeMenuItemClickListener, and the row closes
 * unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnSwipeMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The row under the latest ACTION_DOWN; it stays set after the gesture so that a later menu
     * tap can close it.
     */
    private SwipeMenuLayout mTouchView;
    private float mDownX;
    private float mDownY;
    /**
     * The distance a finger must travel before a move counts as a swipe, in pixels for this
     * screen's density.
     */
    private final int mTouchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The wrapper reads mMenuCreator and mOnMenuItemClickListener when rows are built and tapped,
     * not here, so both setters can be called before or after setAdapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SwipeMenuWrapperAdapter(getContext(), adapter) {
            @Override
            public void createMenu(SwipeMenu menu) {
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
            }

            @Override
            public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
                // With no listener, or when it returns false, the row closes; true keeps the menu
                // on screen.
                boolean keepOpen = false;
                if (mOnMenuItemClickListener != null) {
                    keepOpen = mOnMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
                }
                if (mTouchView != null && !keepOpen) {
                    mTouchView.smoothCloseMenu();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // pointToPosition gives INVALID_POSITION (-1) off the rows; subtracting the first
                // visible position turns an adapter position into a child index, and getChildAt
                // returns null for an index out of range, so row may be null.
                View row = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
                // A touch anywhere other than on the open row only closes that row; the down event
                // is consumed so the list does not also start a tap or a scroll.
                if (mTouchView != null && mTouchView.isOpen() && mTouchView != row) {
                    mTouchView.smoothCloseMenu();
                    return true;
                }
                // A header, footer or empty area is not a SwipeMenuLayout, so it leaves no row to
                // swipe.
                mTouchView = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // Only a move past the slop that is more horizontal than vertical counts as a
                // swipe: with a slop of 16, dx -30 and dy 10 opens the row, while dx -30 and dy 40
                // is left to the list to scroll.
                if (mTouchView != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    if (dx < 0) {
                        mTouchView.smoothOpenMenu();
                    } else {
                        mTouchView.smoothCloseMenu();
                    }
                    // A copy of the event marked ACTION_CANCEL makes the ListView drop its pressed
                    // row and pending scroll; the copy is recycled because it came from obtain.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnSwipeMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /** The rows open and close at once, with no animation. */
    public Interpolator getOpenInterpolator() {
        return null;
    }

    public Interpolator getCloseInterpolator() {
        return null;
    }

    /**
     * Returns true to keep the row's menu open after the tap; position is the row's adapter
     * position and index is the button's order in the menu.
     */
    public interface OnSwipeMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
