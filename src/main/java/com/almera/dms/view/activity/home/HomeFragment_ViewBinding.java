package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

/**
 * Assigns the fragment's five view fields from the content view by id. The recycler, refresh
 * layout and constraint layout are looked up with a type check. The empty view and toolbar divider
 * are taken as plain Views. `unbind` nulls all five fields and drops the fragment reference, so
 * the bindings can be cleared only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each required lookup names its field in the message, so a missing id in the layout points to
    // the field that needed it.
    target.mArchiveRecycler = Utils.findRequiredViewAsType(source, R.id.main_category_list, "field 'mArchiveRecycler'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.work_empty_view, "field 'mEmptyView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHomeContent = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mHomeContent'", ConstraintLayout.class);
    target.mToolbarDivider = Utils.findRequiredView(source, R.id.toolbar_divider, "field 'mToolbarDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice fails here, because `target` is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArchiveRecycler = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
    target.mHomeContent = null;
    target.mToolbarDivider = null;
  }
}
