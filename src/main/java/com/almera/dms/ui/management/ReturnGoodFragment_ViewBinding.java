/*
 * Binds ReturnGoodFragment's recycler view, swipe-refresh layout and filter row to its fields by
 * resource id, and clears them again. Each lookup throws IllegalStateException when its id is
 * missing or the view has the wrong class. unbind nulls the three fields and then the target, so a
 * second unbind throws.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ReturnGoodFragment_ViewBinding<T extends ReturnGoodFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnGoodFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mReturnRecyclerView = Utils.findRequiredViewAsType(source, R.id.return_recycler_view, "field 'mReturnRecyclerView'", RecyclerView.class);
    target.mReturnRefreshLayout = Utils.findRequiredViewAsType(source, R.id.return_refresh_layout, "field 'mReturnRefreshLayout'", SwipeRefreshLayout.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.return_filter, "field 'filterView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Must clear the same fields the constructor assigned. The fragment must not use them after
    // this point.
    target.mReturnRecyclerView = null;
    target.mReturnRefreshLayout = null;
    target.filterView = null;

    this.target = null;
  }
}
