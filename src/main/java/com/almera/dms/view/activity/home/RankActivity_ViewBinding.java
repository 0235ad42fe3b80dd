/*
 * Attaches RankActivity's views to its fields and detaches them again. The constructor looks up
 * each of seven views by resource id in source and assigns it to the matching field. unbind sets
 * all seven fields back to null. The stored target reference records whether unbind has already
 * run, so each binding can be unbound only once.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class RankActivity_ViewBinding implements Unbinder {
    private RankActivity target;

    @UiThread
    public RankActivity_ViewBinding(RankActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a view that is absent from source, or is of
        // another class, fails here rather than later when the field is used.
        target.mRankRecycler = Utils.findRequiredViewAsType(source, R.id.rank_recycler, "field 'mRankRecycler'", RecyclerView.class);
        target.mRankRefresh = Utils.findRequiredViewAsType(source, R.id.rank_refresh, "field 'mRankRefresh'", SwipeRefreshLayout.class);
        target.mRankContent = Utils.findRequiredViewAsType(source, R.id.rank_content, "field 'mRankContent'", FrameLayout.class);
        target.mContentRankShareTotal = Utils.findRequiredViewAsType(source, R.id.content_rank_share_total, "field 'mContentRankShareTotal'", TextView.class);
        target.mContentRankClickTotal = Utils.findRequiredViewAsType(source, R.id.content_rank_click_total, "field 'mContentRankClickTotal'", TextView.class);
        target.mContentRankPercentTotal = Utils.findRequiredViewAsType(source, R.id.content_rank_percent_total, "field 'mContentRankPercentTotal'", TextView.class);
        target.mContentRankTotal = Utils.findRequiredViewAsType(source, R.id.content_rank_total, "field 'mContentRankTotal'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankActivity target = this.target;
        // Because this.target is read and cleared before the fields are nulled, a second unbind
        // call throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRankRecycler = null;
        target.mRankRefresh = null;
        target.mRankContent = null;
        target.mContentRankShareTotal = null;
        target.mContentRankClickTotal = null;
        target.mContentRankPercentTotal = null;
        target.mContentRankTotal = null;
    }
}
