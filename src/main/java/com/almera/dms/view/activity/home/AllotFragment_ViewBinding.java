/*
 * Assigns the RecyclerView and SwipeRefreshLayout fields of AllotFragment from the root view by
 * id, failing with the field name if either view is missing or of another type. unbind nulls both
 * fields and the target, and a second call throws because target is already null.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class AllotFragment_ViewBinding implements Unbinder {
  private AllotFragment target;

  @UiThread
  public AllotFragment_ViewBinding(AllotFragment target, View source) {
    this.target = target;

    target.mArchivingRecyclerView = Utils.findRequiredViewAsType(source, R.id.archiving_recycler_view, "field 'mArchivingRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArchivingRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
