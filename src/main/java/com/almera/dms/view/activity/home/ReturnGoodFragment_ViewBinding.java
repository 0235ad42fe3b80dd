/*
 * Binds the return list fragment's recycler view, refresh layout and content container from its
 * root view, and clears them again on unbind. A missing id or a wrong view type throws during
 * binding, and a second unbind throws IllegalStateException.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ReturnGoodFragment_ViewBinding implements Unbinder {
  private ReturnGoodFragment target;

  @UiThread
  public ReturnGoodFragment_ViewBinding(ReturnGoodFragment target, View source) {
    this.target = target;

    target.mReturnRecyclerView = Utils.findRequiredViewAsType(source, R.id.return_recycler_view, "field 'mReturnRecyclerView'", RecyclerView.class);
    target.mReturnRefreshLayout = Utils.findRequiredViewAsType(source, R.id.return_refresh_layout, "field 'mReturnRefreshLayout'", SwipeRefreshLayout.class);
    target.mReturnContent = Utils.findRequiredViewAsType(source, R.id.v_return_content, "field 'mReturnContent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not use these fields after this runs.
    target.mReturnRecyclerView = null;
    target.mReturnRefreshLayout = null;
    target.mReturnContent = null;
  }
}
