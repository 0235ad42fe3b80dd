/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): the load-more footer of a
 * BaseQuickAdapter. A subclass names its layout and the three state views inside it; convert shows the one
 * that fits the current status.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    /** Armed: binding the footer requests the next page. */
    public static final int STATUS_DEFAULT = 1;
    /** A request is running. */
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    /** No more data. */
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();

    /** The footer's root view; inflates getLayoutId() unless overridden. */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /** Shows the loading, fail or end view for the current status and hides the other two. */
    public void convert(BaseViewHolder holder) {
        // Here STATUS_DEFAULT counts as loading, so an armed footer shows the loading view. The
        // library's convert hides all three views for STATUS_DEFAULT.
        boolean loading = mLoadMoreStatus == STATUS_DEFAULT || mLoadMoreStatus == STATUS_LOADING;
        show(holder, getLoadingViewId(), loading);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = viewId == 0 ? null : holder.getView(viewId);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
