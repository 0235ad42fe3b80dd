/*
 * Hosts one list row: the row's own view, with its swipe menu laid over the right edge and hidden
 * until the row is opened. Opening and closing only switch the menu's visibility between VISIBLE
 * and GONE, and isOpen reads that same visibility, so visibility is the row's only open state. The
 * row's list position is kept here and copied into the menu so that a menu tap can report which
 * row it came from.
 */
package com.almera.dms.view.component;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * One row of a SwipeMenuListView: the row's own view with its swipe menu over the right edge,
 * shown while the row is open.
 */
public class SwipeMenuLayout extends FrameLayout {

    private final View mContentView;
    private SwipeMenuView mMenuView;
    private int position;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator, Interpolator openInterpolator) {
        super(contentView.getContext());
        mContentView = contentView;
        // A content view without layout params gets full width and its own height, so the row is
        // as tall as its content.
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The content is added before the menu so that the menu, the later child of this
        // FrameLayout, is drawn on top of it.
        addView(contentView);
        setmMenuView(menuView);
    }

    /**
     * Swaps the menu: the old menu is removed first so that only one menu child exists, and the
     * new one takes the current position and starts hidden; in the constructor the position is
     * still 0.
     */
    public void setmMenuView(SwipeMenuView menuView) {
        if (mMenuView != null) {
            removeView(mMenuView);
        }
        mMenuView = menuView;
        mMenuView.setPosition(position);
        mMenuView.setVisibility(GONE);
        // Full row height with gravity END pins the buttons to the right edge, each as wide as its
        // item makes it.
        addView(mMenuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.END));
    }

    public View getContentView() {
        return mContentView;
    }

    public SwipeMenuView getMenuView() {
        return mMenuView;
    }

    /**
     * Rows are reused for other positions, so the menu's copy must follow; otherwise a tap would
     * report the row's earlier position.
     */
    public void setPosition(int position) {
        this.position = position;
        mMenuView.setPosition(position);
    }

    public int getPosition() {
        return position;
    }

    public boolean isOpen() {
        return mMenuView.getVisibility() == VISIBLE;
    }

    public void smoothOpenMenu() {
        // A menu with no items never becomes visible, so such a row never counts as open.
        if (mMenuView.hasItems()) {
            mMenuView.setVisibility(VISIBLE);
        }
    }

    public void smoothCloseMenu() {
        resetMenu();
    }

    public void resetMenu() {
        mMenuView.setVisibility(GONE);
    }
}
