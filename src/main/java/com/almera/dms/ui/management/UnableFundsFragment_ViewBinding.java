/*
 * Binds the fund list and its refresh layout into an UnableFundsFragment and clears both on
 * unbind. Each lookup throws IllegalStateException naming the field if source lacks the id or the
 * view has another type.
 */
package com.almera.dms.ui.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class UnableFundsFragment_ViewBinding<T extends UnableFundsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UnableFundsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mUnableRecyclerView = Utils.findRequiredViewAsType(source, R.id.unable_funds_recycler_view, "field 'mUnableRecyclerView'", RecyclerView.class);
    target.mUnableRefreshLayout = Utils.findRequiredViewAsType(source, R.id.unable_funds_refresh_layout, "field 'mUnableRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target, so the fragment must release its
    // unbinder only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUnableRecyclerView = null;
    target.mUnableRefreshLayout = null;

    this.target = null;
  }
}
