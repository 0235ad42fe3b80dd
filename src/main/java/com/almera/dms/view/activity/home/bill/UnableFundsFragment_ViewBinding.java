/*
 * Looks up the recycler view and the refresh layout by id in an UnableFundsFragment's root view
 * and stores them in its fields. unbind clears both fields. A missing id or wrong view type makes
 * the lookup throw, so both ids must be in the layout.
 */
package com.almera.dms.view.activity.home.bill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class UnableFundsFragment_ViewBinding implements Unbinder {
  private UnableFundsFragment target;

  @UiThread
  public UnableFundsFragment_ViewBinding(UnableFundsFragment target, View source) {
    this.target = target;

    target.mUnableRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_unable_funds_recyclerView, "field 'mUnableRecyclerView'", RecyclerView.class);
    target.mUnableRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_unable_funds_swipe_refresh_layout, "field 'mUnableRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnableFundsFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnableRecyclerView = null;
    target.mUnableRefreshLayout = null;
  }
}
